/*
 * Shows one page of search results for a source id: a sort bar on top and a recycler list of
 * products, tag rows, recommendation rows and a header, with loading, empty, no-network and
 * tip-image states. The host activity supplies a presenter by fragment position. The presenter
 * pushes results and states back through the View methods, and the fragment forwards sort, filter,
 * tag, item and load-more events to it. Lifecycle order matters: onAttach stores the activity,
 * onCreate restores values and builds the display recorder, onViewCreated builds the sort bar,
 * adapter and list and then attaches the presenter, and onDestroyView detaches it. The sort index
 * and option survive view recreation and saved state.
 */
package com.velrono.android.module.mainsearch.result.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.ConfigCommonSearch;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.model.bean.actionlog.BtnEventParam;
import com.velrono.android.basicarc.model.bean.actionlog.SearchResultDisplayEventRecorder;
import com.velrono.android.basicarc.ui.activity.base.BaseFragment;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.ui.view.EasyMultiItemRecyclerView;
import com.velrono.android.basicarc.ui.view.NoNetworkView;
import com.velrono.android.basicarc.ui.view.sortbar.CommonSearchMultiSortBar;
import com.velrono.android.basicarc.ui.view.sortbar.CommonSearchSortBar;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.imageloader.ImageUtil;
import com.velrono.android.lib.R;
import com.velrono.android.module.mainsearch.MainSearchSortModel;
import com.velrono.android.module.mainsearch.result.IPresenterProvider;
import com.velrono.android.module.mainsearch.result.MainSearchResultAdapter;
import com.velrono.android.module.mainsearch.result.MainSearchResultActivity;
import com.velrono.android.module.mainsearch.result.MainSearchResultContract;
import com.velrono.android.module.mainsearch.result.MainSearchResultUtil;
import com.velrono.android.module.mainsearch.result.bean.MainSearchAssociationBean;
import com.velrono.android.module.mainsearch.result.bean.MainSearchHeaderInfoBean;
import com.velrono.android.module.mainsearch.result.bean.MainSearchProductBean;
import com.velrono.android.module.mainsearch.result.bean.MainSearchRecommendWordsBean;
import com.velrono.android.module.mainsearch.result.bean.MainSearchResultBean;
import com.velrono.android.module.mainsearch.result.bean.MainSearchResultItemEntity;
import com.velrono.android.module.mainsearch.result.ui.OnMainSearchResultClickListener;
import com.velrono.android.module.mainsearch.result.ui.view.MainSearchResultLoadMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主搜搜索结果页面协议业务列表页面
 */
public class MainSearchResultFragment extends BaseFragment implements MainSearchResultContract.View,
        OnMainSearchResultClickListener {

    // fragment 初始化信息
    protected static final String TAG_FRAGMENT_POSITION = "fragment_position";
    /**
     * Only written into the creation arguments and not into onSaveInstanceState, so after a
     * restore initSortBar falls back to MainSearchSortModel.
     */
    protected static final String TAG_TAGSELEMENTS = "tags_elements";

    // 来源 id
    protected static final String TAG_SOURCE_ID = "source_id";

    // fragment 持久化信息
    protected static final String TAG_SELECTED_SORT_BAR_INDEX = "selected_sort_bar_index";
    /**
     * Holds the sort bar's SortOption as a Serializable, in both the saved bundle and
     * mSavedSortOption.
     */
    protected static final String TAG_SORT = "sort";

    // 预加载the threshold
    static final int NUM_PRELOAD = 3;

    // 页面数据
    List<ConfigCommonSearch.TagsElement> mTagsElements;
    String mSourceId;
    protected String mKeyword;
    /**
     * Set by setData and read when building the empty view, so the reload button appears only if
     * setData ran before showEmptyView.
     */
    protected MainSearchResultBean mData;

    // 当前排序index
    private int mSelectedSortIndex = 0;
    /**
     * Filled from saved state or in onDestroyView, and applied to the sort bar the next time
     * initSortBar runs in this instance.
     */
    private CommonSearchSortBar.SortOption mSavedSortOption;
    /**
     * Key used to ask the host activity for this page's presenter.
     */
    private int mFragmentPosition;

    // 无网络页面，首次使用时创建
    private NoNetworkView mNoNetworkView;
    // 顶部 TipImage，首次使用时创建
    private View mTipImageView;

    // 依赖上层传入的 Presenter
    MainSearchResultContract.Presenter mPresenter;

    // 视图
    protected EasyMultiItemRecyclerView mRecyclerView;

    LinearLayoutManager mLinearLayoutManager;

    CommonSearchMultiSortBar mSortBar;
    MainSearchResultAdapter mAdapter;

    private View mLoadingView;
    /**
     * Host activity, cast in onAttach; used for button actions and for sizing the tip image.
     */
    protected BaseSherlockActivity mContext;
    /**
     * Shared with the adapter, which receives it in initAdapter, so it must exist before
     * onViewCreated.
     */
    private SearchResultDisplayEventRecorder mDisplayRecord;

    /**
     * The sort index and option are not put here, so a fresh instance reads index 0 and a null
     * option in initValues.
     */
    public static MainSearchResultFragment newInstance(String sourceId, int fragmentPosition,
                                                       ArrayList<ConfigCommonSearch.TagsElement> tagsElements) {
        MainSearchResultFragment fragment = new MainSearchResultFragment();
        Bundle args = new Bundle();
        args.putString(TAG_SOURCE_ID, sourceId);
        args.putInt(TAG_FRAGMENT_POSITION, fragmentPosition);
        args.putParcelableArrayList(TAG_TAGSELEMENTS, tagsElements);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the recorder is built, because the sub event id uses mSourceId.
        initValues(savedInstanceState);
        // init display record
        mDisplayRecord = new SearchResultDisplayEventRecorder(null);
        // For example, source id "7" gives the sub event id "search_result7".
        mDisplayRecord.setSubEventId("search_result" + mSourceId);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The host must be a BaseSherlockActivity, otherwise this cast throws.
        mContext = (BaseSherlockActivity) context;
    }

    private void initValues(@Nullable Bundle savedInstanceState) {
        // A saved bundle takes precedence over the arguments. Because the saved bundle holds no
        // tag list, restored instances read null tags here.
        savedInstanceState = savedInstanceState == null ? getArguments() : savedInstanceState;
        if (savedInstanceState == null) {
            // A fragment built without newInstance and without saved state fails here rather than
            // running with no source id.
            throw new NullPointerException();
        }
        mSourceId = savedInstanceState.getString(TAG_SOURCE_ID);
        mFragmentPosition = savedInstanceState.getInt(TAG_FRAGMENT_POSITION);
        mTagsElements = savedInstanceState.getParcelableArrayList(TAG_TAGSELEMENTS);

        mSelectedSortIndex = savedInstanceState.getInt(TAG_SELECTED_SORT_BAR_INDEX);
        // Null on first creation, or when the sort bar was absent at save time.
        mSavedSortOption = (CommonSearchSortBar.SortOption) savedInstanceState.getSerializable(TAG_SORT);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(TAG_SOURCE_ID, mSourceId);
        outState.putInt(TAG_FRAGMENT_POSITION, mFragmentPosition);

        outState.putInt(TAG_SELECTED_SORT_BAR_INDEX, mSelectedSortIndex);
        // Before the view exists there is no sort bar to read, so only the index is saved.
        if (mSortBar != null) {
            outState.putSerializable(TAG_SORT, mSortBar.getSortOption());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_search_result, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 初始化 sortBar
        initSortBar();

        // 初始化列表
        mRecyclerView = (EasyMultiItemRecyclerView) getView().findViewById(R.id.recycler_view);
        initAdapter();
        // Disabling item animations keeps rows that are inserted or replaced by the presenter from
        // animating.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setPreLoadItemCount(NUM_PRELOAD);

        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mLoadingView = view.findViewById(R.id.loadingView);

        // Runs last because every View method uses mAdapter without a null check, and the
        // presenter may call them once attached.
        bindPresenter();
    }

    private void initSortBar() {
        mSortBar = (CommonSearchMultiSortBar) getView().findViewById(R.id.sort_layout);
        // With no tags from arguments or state, the tags for this source id come from
        // MainSearchSortModel. If that is also empty, the bar is hidden.
        if (mTagsElements == null || mTagsElements.isEmpty()) {
            mTagsElements = MainSearchSortModel.getData(mSourceId);
        }
        if (mTagsElements != null && !mTagsElements.isEmpty()) {
            mSortBar.updateView(mTagsElements);
            if (mSavedSortOption != null) {
                // The saved option is applied before the index so the selected item reflects the
                // restored sorting.
                mSortBar.setSortOption(mSavedSortOption);
            }
            mSortBar.setSelectedItem(mSelectedSortIndex);
            mSortBar.setOnClickListener(new CommonSearchMultiSortBar.OnClickListener() {
                @Override
                public void onItemClick(int position, CommonSearchSortBar.SortOption options) {
                    // Remembered so onSaveInstanceState can restore the same tab.
                    mSelectedSortIndex = position;
                    if (mPresenter != null) {
                        mPresenter.doSortClick(position, options);
                    }
                }

                @Override
                public void onFilterClick() {
                    recordSearchResultFilterEvent();
                    if (mPresenter != null) {
                        mPresenter.doFilterClick();
                    }
                }

                @Override
                public void onCheckBoxItemClick(int position, boolean isChecked) {
                    if (mPresenter != null) {
                        mPresenter.doSortCheckboxItemClick(position, isChecked);
                    }
                }
            });
        } else {
            mSortBar.setVisibility(View.GONE);
        }
    }

    private void initAdapter() {
        // Starts with no data; showResult later replaces it through setNewData.
        mAdapter = new MainSearchResultAdapter(getActivity(),
                null,
                mDisplayRecord,
                this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Object object = mAdapter.getItem(position);
                if (object instanceof MainSearchAssociationBean) {
                    MainSearchAssociationBean bean = (MainSearchAssociationBean) object;
                    List<String> tagList = bean.tagList;
                    // Tag child views carry ids offset by 10000 from their index in tagList. For
                    // example, id 10002 selects tagList.get(2), and ids outside the list are
                    // ignored.
                    int tagIndex = view.getId() - 10000;
                    if (tagList != null && tagIndex >= 0 && tagIndex < tagList.size()) {
                        String tagContent = tagList.get(tagIndex);
                        if (mPresenter != null) {
                            mPresenter.doTagClick(tagContent);
                        }
                    }
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Guards against stale positions before getItem and the log string are built.
                if (position < 0 || position >= mAdapter.getItemCount()) {
                    return;
                }
                Object object = mAdapter.getItem(position);
                if (object instanceof MainSearchProductBean) {
                    // 记录点击日志
                    HashMap<String, String> map = new HashMap<String, String>();
                    MainSearchProductBean bean = (MainSearchProductBean) object;
                    map.put("pid", bean.getPid());
                    map.put("sourceid", mSourceId);
                    // Records the position against the adapter's item count. For example, the
                    // fifth row of 20 gives "4/20".
                    map.put("dpt", position + "/" + mAdapter.getItemCount());
                    map.put("cd", bean.getCd());
                    UserActLogCenter.onEvent(getContext(), "search_product", map);

                    if (mPresenter != null) {
                        mPresenter.doItemClick(bean.getAction());
                    }
                }
            }
        });
        mAdapter.setEnableLoadMore(true);
        mAdapter.setLoadMoreView(new MainSearchResultLoadMoreView());
        // Each load-more request goes to the presenter, which answers with showMoreResult,
        // onLoadMoreFail or onLoadMoreEnd.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (mPresenter != null) {
                    mPresenter.doLoadMore();
                }
            }
        }, mRecyclerView);
    }

    private void recordSearchResultFilterEvent() {
        BtnEventParam param = new BtnEventParam();
        // The uuid is null when the activity is not a BaseSherlockActivity.
        param.setUuid(getUuid());
        param.setBtnName("searchresult_filter");
        UserActLogCenter.onEvent(getContext(), param);

    }

    private void bindPresenter() {
        if (getActivity() instanceof IPresenterProvider) {
            // The presenter is chosen by fragment position. Without an IPresenterProvider host it
            // stays null, and every event handler then does nothing.
            mPresenter = (MainSearchResultContract.Presenter) ((IPresenterProvider) getActivity())
                    .providePresenter(mFragmentPosition);
            if (mPresenter != null) {
                mPresenter.attachView(this);
            }
        }
    }

    @Override
    public void showResult(List<? extends MainSearchResultItemEntity> list, String keyword) {
        // An empty keyword keeps the previous one.
        if (!TextUtils.isEmpty(keyword)) {
            mKeyword = keyword;
        }
        // Copies into a list of the exact element type, because setNewData needs it and later
        // addData calls grow this list.
        List<MainSearchResultItemEntity> newList = new ArrayList<>();
        if (list != null) {
            newList.addAll(list);
        }
        mAdapter.setNewData(newList);
    }

    @Override
    public void showEmptyView() {
        // Inflated against the list for layout params, but not attached; the adapter owns it as
        // its empty view.
        View empty = LayoutInflater.from(getContext())
                .inflate(R.layout.main_search_no_result, mRecyclerView, false);

        // 有 ReloadButton 配置时显示按钮
        if (needUpdateButtonConfig()) {
            updateButtonConfig(empty);
        }
        mAdapter.setEmptyView(empty);
    }

    private boolean needUpdateButtonConfig() {
        // mData 未被创建，不需要 update button config
        if (mData != null) {
            // The button is shown only when a reload config exists and has an action, a non-empty
            // link and a non-empty text.
            return mData.getRb() != null
                    && mData.getRb().getAction() != null
                    && !TextUtils.isEmpty(mData.getRb().getAction().getLink())
                    && !TextUtils.isEmpty(mData.getRb().getText());
        }
        return false;
    }

    private void updateButtonConfig(View view) {
        View reload = view.findViewById(R.id.view_main_search_no_result_btn);
        reload.setVisibility(View.VISIBLE);
        Button searchBtn = (Button) view.findViewById(R.id.btn_refresh);
        searchBtn.setText(mData.getRb().getText());
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the configured action with an empty third argument, then logs the retry.
                Utils.doAction(mContext,
                        mData.getRb().getAction(),
                        "");
                UserActLogCenter.onEvent(getContext(), "app_search_again");
            }
        });
    }

    @Override
    public void showMoreResult(List<? extends MainSearchResultItemEntity> list) {
        // Ends the loading footer state first, even when no items came back.
        mAdapter.loadMoreComplete();
        if (list != null) {
            mAdapter.addData(list);
        }
    }

    @Override
    public void showLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
        // A blank empty view hides any earlier empty, network or tip view while loading.
        mAdapter.setEmptyView(new View(getContext()));
    }

    @Override
    public void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMoreFail(int errorCode, String message) {
        // The error code and message are ignored; the adapter only switches its footer to the
        // failed state.
        mAdapter.loadMoreFail();
    }

    @Override
    public void showNetworkError() {
        if (mNoNetworkView == null) {
            LayoutInflater inflate = LayoutInflater.from(getActivity());
            // Built once per view lifetime and reused. Its refresh click asks the presenter for
            // the first page again.
            View viewGroup = inflate.inflate(R.layout.search_no_network, null, false);
            mNoNetworkView = (NoNetworkView) viewGroup.findViewById(R.id.no_network_view);
            mNoNetworkView.setOnRefreshClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPresenter != null) {
                        mPresenter.reloadFirstPage();
                    }
                }
            });
        }
        mAdapter.setEmptyView(mNoNetworkView);
        // 清空列表数据，只显示无网络页面
        mAdapter.setNewData(null);
    }

    @Override
    public void onLoadMoreEnd() {
        // Passes true to loadMoreEnd, so the adapter stops requesting further pages until new data
        // is set.
        mAdapter.loadMoreEnd(true);
    }

    @Override
    public void scrollToFirstItem() {
        if (mLinearLayoutManager != null) {
            mLinearLayoutManager.scrollToPosition(0);
        }
    }

    @Override
    public void setSortBarClickable(boolean clickable) {
        if (mSortBar == null) {
            return;
        }
        mSortBar.setAllItemClickable(clickable);
    }

    @Override
    public void setData(MainSearchResultBean data, boolean isQueryChanged) {
        mData = data;
        // Dereferences data at once, so callers pass a non-null bean.
        DisplayRecordSetData(mData.getCount(), isQueryChanged);
    }

    /**
     * 设置当前页面 count， query 发生变化时，清空 record
     *
     * @param count         当前页面 count
     * @param isQueryChange 是否需要清空 record
     */
    private void DisplayRecordSetData(int count, boolean isQueryChange) {
        // The count is updated on every call, but recorded entries are dropped only when the query
        // changed.
        mDisplayRecord.setCount(count);
        if (isQueryChange) {
            mDisplayRecord.clearData();
        }
    }

    @Override
    public void insertTagView(int position, MainSearchAssociationBean bean) {
        // Allows appending at the end. For example, with 10 items, position 10 appends and
        // position 11 is ignored.
        if (position <= mAdapter.getData().size()) {
            mAdapter.addData(position, bean);
        }
    }

    @Override
    public void insertRecView(int position, MainSearchRecommendWordsBean bean) {
        // When a header sits at the target position, the recommendation row goes right after it.
        if (mAdapter.getItem(position) instanceof MainSearchHeaderInfoBean) {
            position++;
        }
        // Skips insertion when a recommendation row is already there, so repeated calls do not add
        // duplicates. A null bean is replaced with an empty one.
        if (!(mAdapter.getItem(position) instanceof MainSearchRecommendWordsBean)) {
            if (bean == null) {
                bean = new MainSearchRecommendWordsBean();
            }
            mAdapter.addData(position, bean);
        }
    }

    @Override
    public void insertHeaderView(int position, MainSearchHeaderInfoBean headerInfoBean) {
        // Same duplicate check as insertRecView, for the header row.
        if (!(mAdapter.getItem(position) instanceof MainSearchHeaderInfoBean)) {
            mAdapter.addData(position, headerInfoBean);
        }
    }

    @Override
    public void showTipImage(ImageBean imageBean) {
        // Without an image the empty area is blank rather than showing the no-result layout.
        if (imageBean == null) {
            mAdapter.setEmptyView(new View(getContext()));
        } else {
            // 如果 tipImageView 还没被创建
            if (mTipImageView == null) {
                LayoutInflater inflate = LayoutInflater.from(getContext());
                mTipImageView = inflate.inflate(R.layout.search_tipimage, null, false);
                ImageView iv = (ImageView) mTipImageView.findViewById(R.id.iv_tip);

                // update tipImage 宽高
                MainSearchResultUtil.adjustImageViewSize(mContext, iv, imageBean);

                // update tipImage url
                ImageUtil.with(getContext()).displayImage(iv, imageBean.getUrl());
            }
            mAdapter.setEmptyView(mTipImageView);
        }
    }

    @Override
    public boolean isTagInserted(int position) {
        // Lets the presenter ask whether a tag row already occupies a position before calling
        // insertTagView.
        return mAdapter.getItem(position) instanceof MainSearchAssociationBean;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 筛选页返回结果
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if (mPresenter != null) {
                // On request code 2 with RESULT_OK, the three filter strings from the result
                // intent go to the presenter.
                mPresenter.doFilter(data.getStringExtra(MainSearchResultActivity.FILTER_STRING_LOCALE),
                        data.getStringExtra(MainSearchResultActivity.FILTER_STRING_VENDOR),
                        data.getStringExtra(MainSearchResultActivity.FILTER_STRING_PRICE));
            }
        }
    }

    /**
     * 获取 UUID， Activity 为空的时候反回 null
     */
    @Override
    public String getUuid() {
        FragmentActivity activity = getActivity();
        return (activity != null && activity instanceof BaseSherlockActivity)
                ? ((BaseSherlockActivity) activity).getUUID()
                : null;
    }

    @Override
    public void onDestroyView() {
        // View 销毁前，记录 SortOption
        mSavedSortOption = mSortBar.getSortOption();

        super.onDestroyView();

        // 主动通知 presenter，view 销毁
        if (mPresenter != null) {
            // Detaching stops the presenter from calling view methods after the list is gone.
            mPresenter.detachView();
        }

        // 清掉 View 引用，重新进入时重新创建
        mNoNetworkView = null;
        mTipImageView = null;
    }

    @Override
    public void onRecommendTagClick(String content) {
        if (mPresenter != null) {
            // 切换前清空排序 checkBox
            mSortBar.clearCheckBox();
            mPresenter.doRecommendTagClick(content);
        }
    }

    @Override
    public void onHeaderClick(SuperfanActionBean action) {
        // 由 presenter 分发处理
        if (mPresenter != null) {
            mPresenter.doHeaderClick(action);
        }
    }


}
