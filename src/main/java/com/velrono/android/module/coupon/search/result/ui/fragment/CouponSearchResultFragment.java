/*
 * Shows one tab of coupon search results as a two-column staggered grid and acts as the view side
 * of a presenter contract. The host activity supplies the presenter by fragment position in
 * bindPresenter. The presenter then pushes lists, headers, recommendation rows and empty or error
 * states in through the View methods, while sort bar, item, tag and load-more actions go back out
 * to it. Arguments from newInstance, or saved state after a recreate, supply the source id,
 * tracking code, position, sort tags and chosen sort. A display recorder shared with the adapter
 * counts shown items, and a floating director button follows scrolling.
 */
package com.velrono.android.module.coupon.search.result.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.ConfigCommonSearch;
import com.velrono.android.basicarc.model.bean.ConfigFootprint;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.model.bean.actionlog.BtnEventParam;
import com.velrono.android.basicarc.model.bean.actionlog.SearchResultDisplayEventRecorder;
import com.velrono.android.basicarc.ui.activity.base.BaseFragment;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.ui.view.EasyMultiItemRecyclerView;
import com.velrono.android.basicarc.ui.view.NoNetworkView;
import com.velrono.android.basicarc.ui.view.director.RecyclerViewDirectorController;
import com.velrono.android.basicarc.ui.view.sortbar.CommonSearchMultiSortBar;
import com.velrono.android.basicarc.ui.view.sortbar.CommonSearchSortBar;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.imageloader.ImageJob;
import com.velrono.android.basicarc.util.imageloader.ImageUtil;
import com.velrono.android.basicarc.util.imageloader.implement.ImageData;
import com.velrono.android.basicarc.util.imageloader.implement.ImageListener;
import com.velrono.android.basicarc.util.imageloader.model.ImageError;
import com.velrono.android.lib.R;
import com.velrono.android.module.coupon.category.view.CouponLoadMoreView;
import com.velrono.android.module.coupon.search.CouponSearchSortModel;
import com.velrono.android.module.coupon.search.input.bean.CouponAssociationBean;
import com.velrono.android.module.coupon.search.result.CouponSearchResultActivity;
import com.velrono.android.module.coupon.search.result.CouponSearchResultAdapter;
import com.velrono.android.module.coupon.search.result.CouponSearchResultContract;
import com.velrono.android.module.coupon.search.result.CouponSearchResultDecoration;
import com.velrono.android.module.coupon.search.result.CouponSearchResultUtil;
import com.velrono.android.module.coupon.search.result.IPresenterProvider;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchAssociationBean;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchHeaderInfoBean;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchProductBean;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchRecommendWordsBean;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchResultBean;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchResultItemEntity;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchResultRecExpandBean;
import com.velrono.android.module.coupon.search.result.ui.OnCouponSearchResultClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 优惠券搜索结果页Fragment
 */

public class CouponSearchResultFragment extends BaseFragment implements
        CouponSearchResultContract.View,
        OnCouponSearchResultClickListener {
    /*
     * 插词动作
     */
    public static final int KEYWORD_INSERT = 1;
    /*
     * 替词动作
     */
    public static final int KEYWORD_REPLACE = 2;

    /*
     * 去搜索动作
     */
    public static final int KEYWORD_ACTION = 3;

    /**
     * Bundle keys shared by newInstance, initValues and onSaveInstanceState. The sort tags are
     * written only by newInstance, so after a recreate initValues reads null for them and
     * initSortBar falls back to CouponSearchSortModel.
     */
    protected static final String TAG_FRAGMENT_POSITION = "fragment_position";
    protected static final String TAG_TAGSELEMENTS = "tags_elements";
    protected static final String TAG_SOURCE_ID = "source_id";
    protected static final String TAG_SORT="sort";
    protected static final String TAG_SELECTED_SORT_BAR_INDEX="selected_sort_bar_index";
    protected static final String TAG_MTC = "mtc";


    /**
     * LINE_DATA_PRELOAD is the adapter's auto-load-more distance and also sets the director's
     * first visible position (8 - 1 = 7). LINE_IMG_PRELOAD is the recycler's item preload count.
     */
    public static final int LINE_DATA_PRELOAD = 8;
    public static final int LINE_IMG_PRELOAD = 8;

    /**
     * Set in onAttach by casting the host activity, so a host that is not a BaseSherlockActivity
     * fails there with ClassCastException.
     */
    protected BaseSherlockActivity mContext;
    /**
     * Latest result from setData, read only to decide on and fill the retry button of the
     * no-result view; null until setData runs.
     */
    protected CouponSearchResultBean mData;
    CouponSearchResultAdapter mAdapter;

    private CouponSearchResultDecoration mDecoration;

    protected EasyMultiItemRecyclerView mRecyclerView;
    StaggeredGridLayoutManager mStaggeredGridLayoutManager;
    /**
     * Sort option restored from saved state, or kept in onDestroyView, and reapplied in
     * initSortBar. mSelectedSortIndex is the sort bar item last clicked and defaults to 0.
     */
    private CommonSearchSortBar.SortOption mSavedSortOption;
    private int mSelectedSortIndex=0;

    private View mLoadingView;

    /**
     * Obtained from the host in bindPresenter and can stay null, so each call into it from this
     * fragment is guarded by a null check.
     */
    CouponSearchResultContract.Presenter mPresenter;

    List<ConfigCommonSearch.TagsElement> mTagsElements;
    String mSourceId;
    CommonSearchMultiSortBar mSortBar;
    String mMtc;
    /**
     * Handed to the host's providePresenter to pick the presenter that serves this tab.
     */
    private int mFragmentPosition;

    private ImageView mFootprintView;  //足迹区域
    /**
     * The director's current count follows the scroll position, and its total follows the result
     * count given in showResult.
     */
    private RecyclerViewDirectorController mDirectorController;
    /**
     * Created in onCreate with mMtc and passed to the adapter. setData configures it, and
     * insertRecView and insertHeaderView raise its start-index offset.
     */
    private SearchResultDisplayEventRecorder mDisplayRecord;

    /**
     * Empty-state views inflated on first use and reused on later calls, then set to null in
     * onDestroyView so a new view hierarchy inflates fresh ones.
     */
    private NoNetworkView mNoNetworkView;
    private View mTipImageView;

    /**
     * Last non-empty keyword passed to showResult, logged as configkey in fold events; null until
     * one arrives.
     */
    protected String mKeyword;


    /**
     * Packs the construction arguments into a Bundle that initValues reads in onCreate.
     * tagsElements may be null or empty, and in that case the sort bar loads defaults for
     * sourceId.
     */
    public static CouponSearchResultFragment newInstance(String sourceId, int fragmentPosition, ArrayList<ConfigCommonSearch.TagsElement> tagsElements, String mtc) {

        CouponSearchResultFragment couponSearchFragment = new CouponSearchResultFragment();
        Bundle args = new Bundle();
        args.putString(TAG_SOURCE_ID, sourceId);
        args.putString(TAG_MTC, mtc);
        args.putInt(TAG_FRAGMENT_POSITION,fragmentPosition);
        args.putParcelableArrayList(TAG_TAGSELEMENTS, tagsElements);
        couponSearchFragment.setArguments(args);
        return couponSearchFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initValues must run before the recorder is built, because the recorder takes mMtc from
        // the arguments.
        initValues(savedInstanceState);
        mDisplayRecord = new SearchResultDisplayEventRecorder(mMtc);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = (BaseSherlockActivity) activity;
    }

    /**
     * Reads from the saved bundle when one exists, otherwise from the arguments, and throws
     * NullPointerException when neither exists. On first creation the arguments lack the sort
     * index and option, so they read as 0 and null.
     */
    private void initValues(Bundle savedInstanceState) {
        Bundle bundle;
        if (savedInstanceState == null) {
            bundle = getArguments();
        } else {
            bundle = savedInstanceState;
        }
        if (bundle == null) throw new NullPointerException();
        mSourceId = bundle.getString(TAG_SOURCE_ID);
        mMtc = bundle.getString(TAG_MTC);
        mFragmentPosition = bundle.getInt(TAG_FRAGMENT_POSITION);
        mTagsElements = bundle.getParcelableArrayList(TAG_TAGSELEMENTS);
        mSelectedSortIndex = bundle.getInt(TAG_SELECTED_SORT_BAR_INDEX);
        mSavedSortOption = (CommonSearchSortBar.SortOption) bundle.getSerializable(TAG_SORT);
    }

    /**
     * Saves every value initValues reads except the sort tags. The sort option is saved only once
     * the sort bar exists; otherwise it restores as null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(TAG_SOURCE_ID,mSourceId);
        outState.putString(TAG_MTC, mMtc);
        outState.putInt(TAG_FRAGMENT_POSITION,mFragmentPosition);
        outState.putInt(TAG_SELECTED_SORT_BAR_INDEX, mSelectedSortIndex);
        if(mSortBar != null) {
            outState.putSerializable(TAG_SORT, mSortBar.getSortOption());
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_coupon_search_result, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The sort bar is set up first, and bindPresenter runs last, so the adapter, layout
        // manager and director controller already exist when the presenter is attached.
        initSortBar();
        mRecyclerView = (EasyMultiItemRecyclerView) getView().findViewById(R.id.recycler_view);
        // initAdapter has to follow the lookup of mRecyclerView, because the load-more listener is
        // registered against that recycler.
        initAdapter();
        // With no item animator, inserts, expands and notifyItemChanged redraw without animation.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setPreLoadItemCount(LINE_IMG_PRELOAD);
        // Two vertical columns. GAP_HANDLING_NONE keeps the layout manager from moving items to
        // close gaps between the columns.
        mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mStaggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(mStaggeredGridLayoutManager);


        mDecoration = new CouponSearchResultDecoration(mContext);
        mRecyclerView.addItemDecoration(mDecoration);

        mLoadingView = view.findViewById(R.id.loadingView);
        // The result tells addDirectorView whether the footprint shortcut is shown, which lifts
        // the director button above it.
        boolean result = initFootprintView();
        mDirectorController = new RecyclerViewDirectorController(getActivity(),mRecyclerView,false);
        mDirectorController.setFirstVisiblePos(LINE_DATA_PRELOAD - 1);
        // The root view is cast to FrameLayout, so the inflated layout's root has to be one.
        addDirectorView((FrameLayout) view , result);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Passes a one-based count of items reached: the highest last-visible position
                // across both columns plus one. For example, last positions 9 and 11 give 12.
                int size = getLastVisibleIndex() + 1;
                mDirectorController.setCurrent(size );
            }
        });
        bindPresenter();

    }

    /**
     * Uses the tags from the arguments, or else the defaults for the source id, and hides the bar
     * when both are empty. Otherwise updateView builds the items first, then the saved option and
     * index are reapplied, and clicks are forwarded to the presenter.
     */
    private void initSortBar() {
        mSortBar = (CommonSearchMultiSortBar) getView().findViewById(R.id.sort_layout);
        if (mTagsElements == null || mTagsElements.isEmpty()) {
            mTagsElements = CouponSearchSortModel.getData(mSourceId);
        }
        if (mTagsElements == null || mTagsElements.isEmpty()) {
            mSortBar.setVisibility(View.GONE);
        } else {
            mSortBar.updateView(mTagsElements);
            if(mSavedSortOption!=null)
                mSortBar.setSortOption(mSavedSortOption);
            mSortBar.setSelectedItem(mSelectedSortIndex);
            mSortBar.setOnClickListener(new CommonSearchMultiSortBar.OnClickListener() {
                @Override
                public void onItemClick(int i, CommonSearchSortBar.SortOption sortOption) {
                    // Recorded even when no presenter is bound, so the highlighted item is still
                    // written out by onSaveInstanceState.
                    mSelectedSortIndex = i;
                    if (mPresenter != null) {
                        mPresenter.doSortClick(i, sortOption);
                    }
                }

                @Override
                public void onFilterClick() {
                    // The filter click is logged before the presenter handles it.
                    recordSearchResultFilterEvent();
                    if (mPresenter != null) {
                        mPresenter.doFilterClick();
                    }
                }

                @Override
                public void onCheckBoxItemClick(int i, boolean b) {
                    if (mPresenter != null) {
                        mPresenter.doSortCheckboxItemClick(i, b);
                    }

                }

            });
        }
    }

    /**
     * Returns false and leaves the footprint view untouched when the app config has no footprint
     * or no footprint action. Otherwise it wires the click and shows either the bundled icon or
     * the configured one. It returns true before any remote load has finished.
     */
    private boolean initFootprintView() {
        final ConfigFootprint footprint = VelronoApplication.configResource.getGeneral().getFootprint();
        if (footprint == null || footprint.getAction() == null) {
            return false;
        }
        mFootprintView = (ImageView) getView().findViewById(R.id.footprint_iv);
        mFootprintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the configured action, then logs its link.
                Utils.doAction(getActivity(), footprint.getAction(), null);
                recordFootprintClick(footprint.getAction().getLink());
            }
        });

        ImageBean icon = footprint.getIcon();
        if (icon == null || TextUtils.isEmpty(icon.getUrl())) {
            // The bundled icon is used when no icon URL is configured, and it is also the fallback
            // on a load error.
            showFootprintImage(getResources().getDrawable(R.drawable.icon_coupon_footprint));
        } else {
            ImageListener listener = new ImageListener() {
                @Override
                public void onStart(ImageJob imageJob) {
                    // Tagging the view with the job lets both callbacks drop results from any job
                    // other than the latest one started for this view.
                    mFootprintView.setTag(imageJob);
                }

                @Override
                public void onSuccess(ImageData data, ImageJob imageJob, boolean fromCache) {
                    if (mFootprintView.getTag() != imageJob) return;
                    Drawable drawable = data.getDrawable();
                    showFootprintImage(drawable);
                }

                @Override
                public void onError(ImageError error, ImageJob imageJob) {
                    if (mFootprintView.getTag() != imageJob) return;
                    showFootprintImage(getResources().getDrawable(R.drawable.icon_coupon_footprint));
                }
            };
            ImageUtil.with(this).loadImage(icon.getUrl(), listener);
        }
        return true;
    }

    /**
     * Makes the footprint view visible with the drawable. Does nothing when the view was never
     * looked up because the footprint config is absent.
     */
    private void showFootprintImage(Drawable drawable) {
        if (mFootprintView != null) {
            mFootprintView.setVisibility(View.VISIBLE);
            mFootprintView.setImageDrawable(drawable);
        }
    }

    /**
     * Creates the adapter with no data, the shared display recorder and this fragment as its click
     * listener. It then routes child clicks to association tags, item clicks to products or expand
     * rows, and load-more requests to the presenter.
     */
    private void initAdapter(){
        mAdapter = new CouponSearchResultAdapter(getActivity(), null,mDisplayRecord,this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Object object = mAdapter.getItem(position);
                if (object instanceof CouponSearchAssociationBean) {
                    CouponSearchAssociationBean itemBean = (CouponSearchAssociationBean) object;

                    // tag view ids start at 10000
                    int tagIndex = view.getId() - 10000;
                    // The view id is mapped to a tag position. For example, id 10002 selects
                    // tagBeanList.get(2), while ids below 10000 or past the list's end are
                    // ignored.
                    if (itemBean.tagBeanList != null && tagIndex >= 0 && tagIndex < itemBean.tagBeanList.size()) {
                        CouponAssociationBean.TagBean tagBean = itemBean.tagBeanList.get(tagIndex);
                        if (mPresenter != null && tagBean != null) {
                            mPresenter.doTagClick(tagBean.getKeyword(),tagBean.getOpt(),tagBean.getAction());
                        }
                    }
                }

            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions outside the adapter's item count are dropped before getItem is called.
                if (position < 0 || position >= mAdapter.getItemCount()) {
                    return;
                }
                Object object = mAdapter.getItem(position);
                if (object instanceof CouponSearchProductBean) {
                    if (mPresenter != null) {
                        mPresenter.doItemClick((CouponSearchProductBean) object, position);
                    }
                } else if (object instanceof CouponSearchResultRecExpandBean) {
                    CouponSearchResultRecExpandBean recommendBean = (CouponSearchResultRecExpandBean) object;
                    // Expand rows toggle their sub-items here without going to the presenter;
                    // other item types do nothing on click.
                    doItemViewExpand(recommendBean, position);
                }
            }
        });
        mAdapter.setEnableLoadMore(true);
        // Asks for the next page once scrolling comes within LINE_DATA_PRELOAD (8) items of the
        // end.
        mAdapter.setAutoLoadMoreSize(LINE_DATA_PRELOAD);
        mAdapter.setLoadMoreView(new CouponLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (mPresenter != null) {
                    mPresenter.doLoadMore();
                }
            }
        }, mRecyclerView);
    }

    /**
     * Logs a searchresult_filter button event with the host's UUID, which is null when the host is
     * not a BaseSherlockActivity.
     */
    private void recordSearchResultFilterEvent() {
        BtnEventParam p = new BtnEventParam();
        p.setUuid(getUuid());
        p.setBtnName("searchresult_filter");
        UserActLogCenter.onEvent(getContext(), p);
    }

    /**
     * Logs a btn_click event that carries the footprint action's link.
     */
    private void recordFootprintClick(String link) {
        HashMap<String, String> map = new HashMap<>();
        map.put("btn_name", "qcr_searchresult_foot");
        map.put("link", link);
        UserActLogCenter.onEvent(getContext(), "btn_click", map);
    }


    /**
     * Asks the host for this position's presenter and attaches this view to it. When the host is
     * not an IPresenterProvider, mPresenter keeps its current value; a provider returning another
     * presenter type throws ClassCastException at the cast.
     */
    private void bindPresenter() {
        if (getActivity() instanceof IPresenterProvider) {
            mPresenter = (CouponSearchResultContract.Presenter) ((IPresenterProvider) getActivity()).providePresenter(mFragmentPosition);
            if (mPresenter != null) {
                mPresenter.attachView(this);
            }
        }

    }

    /**
     * Replaces all adapter data with a new list holding the items, or an empty list when items is
     * null. The director total comes from the presenter's current result before the swap.
     * Default-expanded rows are opened afterwards, because expansion looks rows up in the new
     * data. An empty keyword keeps the previous mKeyword.
     */
    @Override
    public void showResult(List<? extends CouponSearchResultItemEntity> items,String keyword){
        if(!TextUtils.isEmpty(keyword)){
            mKeyword = keyword;
        }
        List<CouponSearchResultItemEntity> data = new ArrayList<>();
        if(items!=null ) {
            data.addAll(items);
        }

        if (mPresenter != null && mPresenter.getResult() != null) {
            mDirectorController.updateTotal(mPresenter.getResult().getCount());
        }

        mAdapter.setNewData(data);
        showDefaultExpandSubItems(items);
    }

    /**
     * Returns early when the director view already has a parent, so repeated calls attach it once.
     * Otherwise it becomes a 40.5dp square at the bottom right, 5dp from the edge, with a 67dp
     * bottom margin when the footprint is shown and 20dp when it is not.
     */
    private void addDirectorView(FrameLayout parent,boolean footprintVisible){
        View directorView = mDirectorController.getDirectorView();
        if(directorView != null && directorView.getParent() != null){
            return;
        }

        int directorSize = Utils.dip2px(getContext(),40.5f);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(directorSize,directorSize);
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        int bottomMargin = Utils.dip2px(getActivity(), footprintVisible ? 67f : 20f);
        params.setMargins(0,0, Utils.dip2px(getActivity(),5f),bottomMargin);
        parent.addView(mDirectorController.getDirectorView(),params);
    }

    /**
     * Takes the largest of the per-column last visible positions: [9, 11] gives 11. Entries of -1
     * for empty columns never beat the starting 0, and a null array also gives 0.
     */
    private int getLastVisibleIndex(){
        int[] lastVisibles = mStaggeredGridLayoutManager.findLastVisibleItemPositions(null);
        int index = 0;
        if(lastVisibles != null){
            int maxValue = 0;
            for(int i = 0; i < lastVisibles.length; i++){
                if(maxValue < lastVisibles[i]){
                    maxValue = lastVisibles[i];
                }
            }
            index = maxValue;
        }
        return index;
    }

    /**
     * Inflates a fresh no-result view on each call. The retry button is shown only when the last
     * result has one with both text and an action link.
     */
    @Override
    public void showEmptyView(){

        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.coupon_search_no_result,mRecyclerView,false);
        if(needUpdateButtonConfig()) {
            updateButtonConfig(emptyView);
        }
        mAdapter.setEmptyView(emptyView);
    }

    /**
     * True only when mData, its button, the button's action, a non-empty link and non-empty text
     * are all present; false before setData runs.
     */
    private boolean needUpdateButtonConfig(){
        return mData != null
                && mData.getRb() != null
                && mData.getRb().getAction() != null
                && !TextUtils.isEmpty(mData.getRb().getAction().getLink())
                && !TextUtils.isEmpty(mData.getRb().getText());
    }

    /**
     * Shows the button container and sets the text. The click runs the button action held by mData
     * at click time, then logs app_search_again.
     */
    private void  updateButtonConfig(View parent){

        View  rvBtnLayout = parent.findViewById(R.id.view_main_search_no_result_btn);
        rvBtnLayout.setVisibility(View.VISIBLE);
        Button button = (Button) parent.findViewById(R.id.btn_refresh);
        button.setText(mData.getRb().getText());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.doAction(mContext, mData.getRb().getAction(), "");
                UserActLogCenter.onEvent(getContext(), "app_search_again");
            }
        });

    }

    /**
     * Ends the load-more spinner first, then appends the items and opens any default-expanded rows
     * among them. A null list only ends the spinner.
     */
    @Override
    public void showMoreResult(List<? extends CouponSearchResultItemEntity> items){

        mAdapter.loadMoreComplete();
        if(items != null ) {
            mAdapter.addData(items);
            List<CouponSearchResultItemEntity> data = new ArrayList<>();
            data.addAll(items);
            showDefaultExpandSubItems(data);

        }

    }

    /**
     * Setting a blank View as the empty view hides any earlier no-result, error or tip view while
     * loading is shown.
     */
    @Override
    public void showLoading(){
        if(mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
        mAdapter.setEmptyView(new View(getContext()));
    }

    @Override
    public void hideLoading(){
        if(mLoadingView != null){
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * The code and message are not used; the adapter only switches its load-more footer to the
     * failed state.
     */
    @Override
    public void onLoadMoreFail(int code, String msg){
        mAdapter.loadMoreFail();
    }

    /**
     * Inflates the no-network view once, with a retry that reloads the first page. Clearing the
     * data then makes the adapter show it as the empty view.
     */
    @Override
    public void showNetworkError() {
        if (mNoNetworkView == null) {
            View temp = LayoutInflater.from(getActivity())
                    .inflate(R.layout.search_no_network, null, false);
            mNoNetworkView = (NoNetworkView) temp.findViewById(R.id.no_network_view);
            mNoNetworkView.setOnRefreshClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mPresenter != null){
                        mPresenter.reloadFirstPage();
                    }
                }
            });
        }
        mAdapter.setEmptyView(mNoNetworkView);
        mAdapter.setNewData(null);
    }

    /**
     * Adds the no-more-products footer, then ends load-more with true, which hides the library's
     * own end view.
     */
    @Override
    public void onLoadMoreEnd(){
        showFooterView(true);
        mAdapter.loadMoreEnd(true);
    }

    /**
     * The footer count check keeps repeated calls from stacking a second footer. Hiding removes
     * every footer, not only this one.
     */
    @Override
    public void showFooterView(boolean isVisible){
        if(isVisible) {
            int count = mAdapter.getFooterLayoutCount();
            if (count == 0) {
                FrameLayout container = new FrameLayout(mContext);
                LayoutInflater.from(mContext).inflate(R.layout.coupon_no_more_product, container, true);
                mAdapter.addFooterView(container);
            }
        }else{
            mAdapter.removeAllFooterView();
        }
    }

    @Override
    public void scrollToFirstItem(){

        // Does nothing before onViewCreated has created the layout manager.
        if (mStaggeredGridLayoutManager != null) {
            mStaggeredGridLayoutManager.scrollToPosition(0);
        }
    }

    @Override
    public void setSortBarClickable(boolean clickable){
        // Does nothing before the sort bar is looked up in onViewCreated.
        if(mSortBar == null){
            return;
        }
        mSortBar.setAllItemClickable(clickable);
    }

    /**
     * Keeps the result for the no-result button and configures the display recorder. result has to
     * be non-null, because its count is read right away.
     */
    @Override
    public void setData(CouponSearchResultBean result,boolean isHitCache,boolean isCache){
        mData = result;
        displayRecordSetData(result.getCount(),isHitCache,isCache);
    }

    /**
     * The sub-event id is a prefix followed by the source id: source 12 gives qcresult_recom12 for
     * cached recommendations and search_result12 otherwise. Recorded display data is cleared only
     * on a cache hit.
     */
    private void displayRecordSetData(int total, boolean isHitCache,boolean isCache){

        mDisplayRecord.setSubEventId((isCache ? "qcresult_recom":"search_result") + mSourceId);
        mDisplayRecord.setCount(total);
        if(isHitCache){
            mDisplayRecord.clearData();
        }
    }
    /**
     * Converts the product-based index to an adapter position and inserts the bean there. A
     * position of -1 or one past the data size is dropped, while a position equal to the size
     * appends.
     */
    @Override
    public void insertTagView(int index,CouponSearchAssociationBean bean){

        index = getRealInsertPosition(index);
        if(index <= -1 || index > mAdapter.getData().size()){
            return;
        }
        mAdapter.addData(index,bean);
    }


    /**
     * A header at index pushes the row one slot down. Nothing is inserted when a recommendation
     * row already sits at that slot, so repeated calls add it once. A null bean is replaced by an
     * empty one, and each insert raises the recorder's start-index offset by one.
     */
    @Override
    public void insertRecView(int index, CouponSearchRecommendWordsBean bean){

        if( mAdapter.getItem(index) instanceof CouponSearchHeaderInfoBean){
            index++;
        }
        if(mAdapter.getItem(index) instanceof CouponSearchRecommendWordsBean){
            return;
        }

        if(bean == null){
            bean = new CouponSearchRecommendWordsBean();
        }

        mAdapter.addData(index, bean);
        int offset = mDisplayRecord.getStartIndexOffset();
        mDisplayRecord.setStartIndexOffset(++offset);
    }

    /**
     * Skips the insert when a header already sits at index. Otherwise it inserts the header and
     * raises the recorder's start-index offset by one, as insertRecView does.
     */
    @Override
    public void insertHeaderView(int index, CouponSearchHeaderInfoBean bean) {

        if(mAdapter.getItem(index) instanceof CouponSearchHeaderInfoBean){
            return;
        }
        mAdapter.addData(index,bean);
        int offset = mDisplayRecord.getStartIndexOffset();
        mDisplayRecord.setStartIndexOffset(++offset);
    }

    @Override
    public void showTipImage(ImageBean tipImage){

        // A null tip clears the empty view to a blank View.
        if(tipImage == null){
            mAdapter.setEmptyView(new View(getContext()));
            return;
        }

        // The tip view is inflated, sized and loaded only once, so later calls reuse the view
        // built for the first image until onDestroyView clears it.
        if(mTipImageView == null) {
            mTipImageView = LayoutInflater.from(getContext()).inflate(R.layout.search_tipimage, null, false);
            ImageView imageView = (ImageView) mTipImageView.findViewById(R.id.iv_tip);
            CouponSearchResultUtil.adjustImageViewSize(mContext,imageView,tipImage);
            ImageUtil.with(getContext()).displayImage(imageView,tipImage.getUrl());

        }
        mAdapter.setEmptyView(mTipImageView);
    }



    /**
     * Maps the product index the same way insertTagView does and reports whether an association
     * row sits at that adapter position. A position of -1, or one equal to or past the data size,
     * counts as not inserted.
     */
    @Override
    public boolean isTagInserted(int index){

        index = getRealInsertPosition(index);
        if(index <= -1 || index >= mAdapter.getData().size()){
            return false;
        }
        return mAdapter.getItem(index) instanceof CouponSearchAssociationBean;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Filter results arrive with request code 2 and RESULT_OK. The three extras are passed to
        // the presenter in locale, vendor, price order.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if (mPresenter != null) {
                mPresenter.doFilter(data.getStringExtra(CouponSearchResultActivity.FILTER_STRING_LOCALE), data.getStringExtra(CouponSearchResultActivity.FILTER_STRING_VENDOR), data.getStringExtra(CouponSearchResultActivity.FILTER_STRING_PRICE));
            }
        }
    }

    /**
     * Returns null when the fragment is detached or the host is not a BaseSherlockActivity.
     */
    @Override
    public String getUuid() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (activity instanceof BaseSherlockActivity) {
                return ((BaseSherlockActivity) activity).getUUID();
            }
        }
        return null;
    }

    /**
     * Keeps the sort option on the instance, so a new view for the same fragment restores it in
     * initSortBar. Then detaches from the presenter and drops the empty views inflated for this
     * view hierarchy.
     */
    @Override
    public void onDestroyView() {
        //记录排序状态
        mSavedSortOption=mSortBar.getSortOption();
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        mNoNetworkView = null;
        mTipImageView = null;
    }

    @Override
    public void onRecommendTagClick(String keyword) {
        // The sort bar's checkboxes are cleared only when a presenter exists; the keyword is then
        // handed to it.
        if (mPresenter != null) {
            mSortBar.clearCheckBox();
            mPresenter.doRecommendTagClick(keyword);
        }
    }

    @Override
    public void onHeaderClick(SuperfanActionBean bean) {

        if(mPresenter!=null){
            mPresenter.doHeaderClick(bean);
        }
    }

    // 展开默认需要展开的推荐词下的商品
    private void showDefaultExpandSubItems(List<? extends CouponSearchResultItemEntity> items){
        // Opens each recommendation row flagged to expand by default that has sub-items, finding
        // it by its expandable item in the current adapter data. Each expand runs without
        // notifying the adapter, and a single notifyDataSetChanged at the end covers all of them.
        // A null list does nothing.
        if(items == null){
            return;
        }

        boolean isUpdateNeeded = false;
        for(int i=0; i<items.size(); i++){
            CouponSearchResultItemEntity entity = items.get(i);
            if(entity instanceof CouponSearchResultRecExpandBean){
                CouponSearchResultRecExpandBean bean = (CouponSearchResultRecExpandBean) entity;
                if(bean.isShouldExpandDefault()){
                    AbstractExpandableItem<CouponSearchResultItemEntity> entity1 = bean.getExpandableItem();
                    if(bean.getSubItemsCount()>0 ) {
                        int expandPosition = mAdapter.getData().indexOf(entity1);
                        mAdapter.expand(expandPosition, true, false);
                        bean.setExpanded(true);
                        isUpdateNeeded = true;
                    }
                }
            }
        }

        if(isUpdateNeeded) mAdapter.notifyDataSetChanged();
    }

    /**
     * Flips the row's expanded flag, logs fold or unfold, and collapses or expands its sub-items
     * when it has any. The clicked position then shifts by the sub-item count and is refreshed if
     * it is still inside the data. For example, collapsing at 10 with 3 sub-items refreshes 7, and
     * expanding at 10 refreshes 13.
     */
    private void doItemViewExpand(CouponSearchResultRecExpandBean recommendBean, int position){
        AbstractExpandableItem<CouponSearchResultItemEntity> itemEntity = recommendBean.getExpandableItem();
        int expandPos = mAdapter.getData().indexOf((itemEntity));
        if(recommendBean.isExpanded()){
            recommendBean.setExpanded(false);
            recordItemViewExpand(false);
            if(recommendBean.getSubItemsCount() >0) {
                mAdapter.collapse(expandPos);
                position = position - recommendBean.getSubItemsCount();
            }
        }else{
            recommendBean.setExpanded(true);
            recordItemViewExpand(true);
            if(recommendBean.getSubItemsCount() >0 ) {
                mAdapter.expand(expandPos);
                position = position + recommendBean.getSubItemsCount();
            }
        }
        if(position > -1 && position < mAdapter.getData().size()) {
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Turns a product count into an adapter position. It walks the data, counts products whose
     * bean type is not 2 and skips other entities, returning the position of the (index+1)-th
     * counted product, or the slot after a product once the count equals index or the last element
     * is reached. Otherwise it returns -1. For example, [header, p, p, p] with index 2 gives 3.
     */
    private int getRealInsertPosition(int index){
        if(index > mAdapter.getData().size()){
            return -1;
        }
        int size = 0;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            Object entity = mAdapter.getData().get(i);
            if(entity instanceof CouponSearchProductBean){
                if(((CouponSearchProductBean) entity).getBeanType() != 2 ){
                    size++;
                }

                if(size==index+1){
                    return i;
                }

                if(size==index||i==mAdapter.getData().size()-1){
                    return i+1;
                }

            }

        }

        return -1;
    }



    /**
     * Logs a search_result_fold event with unfold or fold, the source id and the last keyword,
     * which is null if showResult never received one.
     */
    private void recordItemViewExpand(boolean isExpand){
        HashMap<String,String> map = new HashMap<>();
        map.put("type",isExpand? "unfold":"fold");
        map.put("sourceid",mSourceId);
        map.put("configkey",mKeyword);
        UserActLogCenter.onEvent(mContext,"search_result_fold",map);
    }

    /**
     * Returns the source id read from the arguments or from saved state.
     */
    public String getSourceId() {
        return mSourceId;
    }
}
