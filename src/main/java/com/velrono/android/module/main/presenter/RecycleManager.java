package com.velrono.android.module.main.presenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseArray;

import com.velrono.android.basicarc.interfaces.RecycleItemContract;
import com.velrono.android.basicarc.model.bean.SuperfanLimitedBean;
import com.velrono.android.basicarc.model.bean.SuperfanProductBean;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.GetSuperfanCommonParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.main.bean.FrogItemBean;
import com.velrono.android.module.main.model.FrogModel;
import com.velrono.android.module.main.model.GuessLikeModel;
import com.velrono.android.module.main.ui.adapter.HomeBaseRecyclerAdpter;
import com.velrono.android.module.main.ui.view.GuessLikeFooterView;
import com.velrono.android.module.main.ui.view.RecycleFooterView;
import com.velrono.android.module.main.ui.view.RecycleHeaderView;
import com.velrono.android.module.superfan.ui.view.CommonItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the product feed at the bottom of the home list: its layout, adapter, footer and the
 * loading of its pages (the recommended limited-sale products), which it puts in the shared item
 * array under biz type 5 and hands to the view.
 */
public class RecycleManager {

    /** 2: the "frog" feed in two columns; otherwise the "guess you like" feed with its footer. */
    public static final int TYPE_FROG = 2;

    private final Context mContext;
    private final PanoMainContract.View mView;
    private final int mType;
    private final int mPattern;
    private final SparseArray<RecycleItemContract> mItems;
    private HomeBaseRecyclerAdpter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.ItemDecoration mItemDecoration;
    private RecycleFooterView mFooterView;
    private FrogModel mModel;
    private LoadTask mLoadTask;

    public RecycleManager(Context context, PanoMainContract.View view, int type, int pattern,
                          SparseArray<RecycleItemContract> items) {
        mContext = context;
        mView = view;
        mType = type;
        mPattern = pattern;
        mItems = items;
    }

    public void create() {
        mAdapter = new HomeBaseRecyclerAdpter();
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mItemDecoration = new CommonItemDecoration(Utils.dip2px(mContext, 5));
        mModel = mType == TYPE_FROG ? new FrogModel() : new GuessLikeModel();
        if (mModel instanceof GuessLikeModel) {
            ((GuessLikeModel) mModel).resetHeaderAndFooter(null);
            mFooterView = new GuessLikeFooterView(mContext);
        }
    }

    public void destroy() {
        cancelLoadTask();
        mAdapter = null;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return mItemDecoration;
    }

    public HomeBaseRecyclerAdpter getRecyclerAdpter() {
        return mAdapter;
    }

    public RecycleHeaderView getHeaderView() {
        return null;
    }

    public RecycleFooterView getFooterView() {
        return mFooterView;
    }

    /**
     * How many items from the end the next page starts loading.
     */
    public int getPreloadCount() {
        return mPattern > 0 ? mPattern : 4;
    }

    /**
     * Loads the first page when refresh is true, else the page after the last one.
     */
    public void loadData(boolean refresh) {
        if (mModel == null || (!refresh && mLoadTask != null)) {
            return;
        }
        if (!refresh && mModel.getPage() > 0 && !mModel.hasMore()) {
            return;
        }
        cancelLoadTask();
        mLoadTask = new LoadTask(refresh ? 1 : mModel.getPage() + 1);
        mLoadTask.execute2();
    }

    public void cancelLoadTask() {
        if (mLoadTask != null) {
            mLoadTask.cancel(true);
            mLoadTask = null;
        }
    }

    private class LoadTask extends FLGenericTask<List<FrogItemBean>> {
        private final int mPage;

        LoadTask(int page) {
            super(mContext);
            mPage = page;
        }

        @Override
        protected List<FrogItemBean> getContent() throws HttpException {
            List<FrogItemBean> products = new ArrayList<>();
            if (mPage > 1) {
                return products;
            }
            SuperfanLimitedBean bean = VelronoApi.getInstance(ctx).getSuperfanLimitedPb(new GetSuperfanCommonParam(ctx));
            if (bean != null && bean.getLimitedGroups() != null) {
                for (SuperfanLimitedBean.LimitedGroup group : bean.getLimitedGroups()) {
                    if (group != null && group.getProducts() != null) {
                        for (SuperfanProductBean product : group.getProducts()) {
                            products.add(new FrogItemBean(product));
                        }
                    }
                }
            }
            return products;
        }

        @Override
        protected void onSuccess(List<FrogItemBean> products) {
            if (mModel == null) {
                return;
            }
            // The limited-sale recommendation is a single page.
            mModel.addPage(mPage, products, false, null);
            mItems.put(5, mModel);
            mView.updateRecycleView(mItems);
            mView.loadPageEnd(mPage <= 1, mModel.hasMore());
            mView.updateFooterView(!mModel.isDataEmpty() && mFooterView != null, mModel);
        }

        @Override
        protected void onAnyError(int errCode, String errMsg) {
            mView.showErrorToast(errCode, errMsg);
            mView.loadPageEnd(mPage <= 1, false);
        }

        @Override
        protected void onTaskBegin() {
        }

        @Override
        protected void onTaskFinished() {
            if (mLoadTask == this) {
                mLoadTask = null;
            }
        }
    }
}
