package com.velrono.android.module.nine.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrono.android.basicarc.constants.ExtraConstants;
import com.velrono.android.basicarc.model.bean.EntryCoupleBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.NineDotNineCatlogParam;
import com.velrono.android.basicarc.network.requestParam.NineDotNineProductsParam;
import com.velrono.android.basicarc.ui.activity.base.BaseFragment;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;
import com.velrono.android.module.nine.general.interfaces.NineFragmentListener;
import com.velrono.android.module.nine.model.bean.ItemTHSBean;
import com.velrono.android.module.nine.model.bean.NineDotNineCatlogBean;
import com.velrono.android.module.nine.model.bean.NineDotNineProductItemBean;
import com.velrono.android.module.nine.model.bean.NineDotNineProductsBean;
import com.velrono.android.module.nine.model.bean.NineEntryList;
import com.velrono.android.module.nine.model.provider.requestparam.NineEntryParam;
import com.velrono.android.module.nine.ui.view.NineAnimHeaderView;
import com.velrono.android.module.nine.ui.view.NineEntryView;
import com.velrono.android.module.nine.ui.view.NineSimpleNavView;
import com.velrono.android.module.nine.ui.view.adapter.ThsGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The nine-nine channel (scheme ths, or a main tab): the title bar, the entries and the catalogue
 * over the product grid. A category of the catalogue shows its products; the end of the grid loads
 * the next page; a tap opens the product.
 */
public class NewTHSListFragment extends BaseFragment {

    public static final int PAGE_SIZE = 40;
    private static final int COLOR_CAT = Color.parseColor("#FF333333");
    private static final int COLOR_CAT_SELECTED = Color.parseColor("#FFE8374A");

    protected final List<ItemTHSBean> mItems = new ArrayList<>();
    protected ThsGridAdapter mAdapter;
    protected TextView mEmptyView;
    protected View mHeaderView;
    protected String mCurrentCid = "";
    private NineSimpleNavView mTitleBar;
    private LinearLayout mEntriesView;
    private LinearLayout mCatsView;
    private int mPage;
    private int mTotal;
    private LoadTask mLoadTask;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#FFF2F2F2"));
        View titleBar = createTitleBar(context);
        if (titleBar != null) {
            root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(context, 48)));
        }
        mHeaderView = createHeaderView(context);
        if (mHeaderView != null) {
            root.addView(mHeaderView);
        }
        FrameLayout content = new FrameLayout(context);
        GridView gridView = new GridView(context);
        gridView.setNumColumns(2);
        int spacing = Utils.dip2px(context, 5);
        gridView.setHorizontalSpacing(spacing);
        gridView.setVerticalSpacing(spacing);
        mAdapter = new ThsGridAdapter(context, mItems);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemClicked((ItemTHSBean) mAdapter.getItem(position));
            }
        });
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                mAdapter.setFastScroll(scrollState == SCROLL_STATE_FLING);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int maxY = Utils.dip2px(view.getContext(), NineAnimHeaderView.MAX_Y);
                View first = view.getChildAt(0);
                int y = first == null ? 0 : firstVisibleItem > 0 ? maxY : Math.min(maxY, -first.getTop());
                onListScroll(y, maxY);
                // the end of the grid: the next page, while there is one and none is loading
                if (mLoadTask == null && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && mItems.size() < mTotal) {
                    loadPage(mPage + 1);
                }
            }
        });
        content.addView(gridView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mEmptyView = new TextView(context);
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.setTextColor(Color.parseColor("#FF999999"));
        mEmptyView.setText(R.string.sf_list_loading);
        content.addView(mEmptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        gridView.setEmptyView(mEmptyView);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    /**
     * The channel's title bar: the title, and the back icon unless the arguments say
     * title_need_back_icon false (the channel as a main tab). Null: none.
     */
    protected View createTitleBar(Context context) {
        NineSimpleNavView navView = new NineSimpleNavView(context);
        navView.setBackgroundColor(Color.WHITE);
        Bundle args = getArguments();
        if (args != null && !args.getBoolean(ExtraConstants.EXTRA_TITLE_NEED_BACK_ICON, true)) {
            navView.findViewById(R.id.leftIcon).setVisibility(View.GONE);
        }
        navView.setOnViewClickListener(new NineSimpleNavView.OnViewClickListener() {
            @Override
            public void onLeftImageClick() {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        TextView title = new TextView(context);
        title.setText(R.string.nine);
        title.setTextColor(COLOR_CAT);
        title.setTextSize(17);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        navView.addView(title, params);
        mTitleBar = navView;
        return navView;
    }

    /** The grid scrolled to y (up to maxY): the title bar follows. */
    protected void onListScroll(int y, int maxY) {
        if (mTitleBar != null) {
            mTitleBar.scrollChange(y, maxY);
        }
    }

    /** The entries and the catalogue over the grid, filled when they arrive. Null: none. */
    protected View createHeaderView(Context context) {
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setBackgroundColor(Color.WHITE);
        mEntriesView = new LinearLayout(context);
        int padding = Utils.dip2px(context, 8);
        mEntriesView.setPadding(0, padding, 0, padding);
        mEntriesView.setVisibility(View.GONE);
        header.addView(mEntriesView);
        HorizontalScrollView catsScroll = new HorizontalScrollView(context);
        catsScroll.setHorizontalScrollBarEnabled(false);
        mCatsView = new LinearLayout(context);
        catsScroll.addView(mCatsView);
        header.addView(catsScroll);
        return header;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Activity activity = getActivity();
        if (activity instanceof NineFragmentListener) {
            ((NineFragmentListener) activity).obtainUuid(pageProperty.getUuid());
        }
        if (activity != null) {
            if (mHeaderView != null) {
                executeNewWork(new EntryTask(activity));
                executeNewWork(new CatsTask(activity));
            }
            loadPage(1);
        }
    }

    /** Loads a page of the current category's products; the first page replaces the grid. */
    private void loadPage(int page) {
        if (getActivity() == null) {
            return;
        }
        if (mLoadTask != null) {
            mLoadTask.cancel();
        }
        mLoadTask = new LoadTask(getActivity(), page);
        executeNewWork(mLoadTask);
    }

    /** Shows the products of the category (a tab of the catalogue). */
    private void selectCat(NineDotNineCatlogBean cat) {
        mCurrentCid = String.valueOf(cat.getId());
        for (int i = 0; i < mCatsView.getChildCount(); i++) {
            TextView tab = (TextView) mCatsView.getChildAt(i);
            tab.setTextColor(tab.getTag() == cat ? COLOR_CAT_SELECTED : COLOR_CAT);
        }
        mItems.clear();
        mAdapter.notifyDataSetChanged(mItems, false);
        mEmptyView.setText(R.string.sf_list_loading);
        loadPage(1);
    }

    protected NineDotNineProductsParam createParam(Context context) {
        return new NineDotNineProductsParam(context);
    }

    protected void onItemClicked(ItemTHSBean item) {
        Activity activity = getActivity();
        if (item == null || activity == null || item.actionBean == null) {
            return;
        }
        String link = item.actionBean.link;
        if (item.actionBean.type != 2 && item.actionBean.choiceBeanList != null && !item.actionBean.choiceBeanList.isEmpty()) {
            link = item.actionBean.choiceBeanList.get(0).link;
        }
        SuperfanActionBean action = new SuperfanActionBean();
        action.setType(2);
        action.setLink(link);
        Utils.doAction(activity, action, "");
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public int getHeaderViewHeight() {
        return mHeaderView == null ? 0 : mHeaderView.getHeight();
    }

    public String getCurrentCid() {
        return mCurrentCid;
    }

    private class LoadTask extends FLGenericTask<NineDotNineProductsBean> {
        private final int mPageIndex;

        LoadTask(Context context, int page) {
            super(context);
            mPageIndex = page;
        }

        @Override
        protected NineDotNineProductsBean getContent() throws HttpException {
            NineDotNineProductsParam param = createParam(ctx);
            param.cid = mCurrentCid;
            param.pidx = String.valueOf(mPageIndex);
            param.psize = String.valueOf(PAGE_SIZE);
            return VelronoApi.getInstance(ctx).getNineDotNineProducts(param);
        }

        @Override
        protected void onSuccess(NineDotNineProductsBean result) {
            if (mPageIndex == 1) {
                mItems.clear();
            }
            mPage = mPageIndex;
            mTotal = result == null ? 0 : result.getTotalCnt();
            if (result != null && result.itemBeanList != null) {
                for (NineDotNineProductItemBean item : result.itemBeanList) {
                    if (item.itemStyle == null) {
                        item.itemStyle = result.itemStyle;
                    }
                    mItems.add(ItemTHSBean.thsBeanAdapter(item));
                }
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged(mItems, false);
            }
            if (mEmptyView != null && mItems.isEmpty()) {
                mEmptyView.setText(R.string.sf_list_empty);
            }
        }

        @Override
        protected void onAnyError(int errCode, String errMsg) {
            if (mEmptyView != null) {
                mEmptyView.setText(R.string.sf_list_error);
            }
        }

        @Override
        protected void onTaskFinished() {
            if (mLoadTask == this) {
                mLoadTask = null;
            }
        }
    }

    /** The catalogue: a tab for each category, the first one selected. */
    private class CatsTask extends FLGenericTask<List<NineDotNineCatlogBean>> {

        CatsTask(Context context) {
            super(context);
        }

        @Override
        protected List<NineDotNineCatlogBean> getContent() throws HttpException {
            return VelronoApi.getInstance(ctx).getNineDotNineCatolog(new NineDotNineCatlogParam(ctx));
        }

        @Override
        protected void onSuccess(List<NineDotNineCatlogBean> cats) {
            if (cats == null || mCatsView == null) {
                return;
            }
            int padding = Utils.dip2px(ctx, 12);
            for (final NineDotNineCatlogBean cat : cats) {
                TextView tab = new TextView(ctx);
                tab.setText(cat.getName());
                tab.setTag(cat);
                tab.setTextSize(14);
                tab.setTextColor(String.valueOf(cat.getId()).equals(mCurrentCid)
                        || mCatsView.getChildCount() == 0 && mCurrentCid.isEmpty() ? COLOR_CAT_SELECTED : COLOR_CAT);
                tab.setPadding(padding, padding, padding, padding);
                tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectCat(cat);
                    }
                });
                mCatsView.addView(tab);
            }
        }
    }

    /** The entries over the catalogue, one view each. */
    private class EntryTask extends FLGenericTask<NineEntryList> {

        EntryTask(Context context) {
            super(context);
        }

        @Override
        protected NineEntryList getContent() throws HttpException {
            return VelronoApi.getInstance(ctx).getNineEntry(new NineEntryParam(ctx));
        }

        @Override
        protected void onSuccess(NineEntryList entries) {
            if (entries == null || mEntriesView == null) {
                return;
            }
            for (EntryCoupleBean entry : entries.getList()) {
                NineEntryView entryView = new NineEntryView(ctx);
                entryView.setViewData(entry);
                mEntriesView.addView(entryView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            mEntriesView.setVisibility(entries.getList().isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
