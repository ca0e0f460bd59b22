package com.velrono.android.module.main.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.velrono.android.basicarc.interfaces.RecycleItemContract;
import com.velrono.android.basicarc.interfaces.UserGuiderInterface;
import com.velrono.android.basicarc.model.bean.EntryCoupleBean;
import com.velrono.android.basicarc.model.bean.EntryList;
import com.velrono.android.basicarc.model.bean.SuperInfoBean;
import com.velrono.android.basicarc.ui.activity.base.BaseFragment;
import com.velrono.android.module.ad.AdGroupViewCallback;
import com.velrono.android.module.ad.adaptermodule.AdAdapterModule;
import com.velrono.android.module.main.interfaces.RefreshCallback;
import com.velrono.android.module.main.presenter.PanoMainContract;
import com.velrono.android.module.main.presenter.RecycleModelContract;
import com.velrono.android.module.main.ui.helper.MainAdapterHelper;
import com.velrono.android.module.main.ui.view.PanoUserGuideView;
import com.velrono.android.module.main.ui.view.RecycleFooterView;

import java.util.List;

/**
 * The list of the panoramic home: ad areas, quick entries and the product feed, run by the
 * presenter that PanoMainActivity gives it; it loads the next page of the feed near the end.
 */
public class PanoMainFragment extends BaseFragment implements PanoMainContract.View,
        PanoMainContract.ViewAdpterListener, UserGuiderInterface, RefreshCallback {

    private PanoMainContract.Presenter mPresenter;
    private MainAdapterHelper mAdapterHelper;
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private boolean mLoadingPage = false;
    private AdGroupViewCallback mAdGroupViewCallback;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.parseColor("#FFF2F2F2"));
        mRecyclerView = new RecyclerView(context);
        root.addView(mRecyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mProgressBar = new ProgressBar(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = android.view.Gravity.CENTER;
        mProgressBar.setVisibility(View.GONE);
        root.addView(mProgressBar, lp);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindPresenter();
    }

    /**
     * Called from the presenter's constructor, before its list is set up: only kept here.
     */
    @Override
    public void fillPresenter(PanoMainContract.Presenter presenter) {
        mPresenter = presenter;
        if (mRecyclerView != null && getActivity() != null) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    bindPresenter();
                }
            });
        }
    }

    private void bindPresenter() {
        if (mPresenter == null || mRecyclerView == null || mAdapterHelper != null) {
            return;
        }
        final PanoMainContract.RecyclerContract contract = mPresenter.getRecyclerContract();
        if (contract == null) {
            return;
        }
        mPresenter.create();
        if (contract.getRecyclerAdpter() == null) {
            return;
        }
        if (contract.getRecyclerAdpter().getModules() != null) {
            for (Object module : contract.getRecyclerAdpter().getModules()) {
                if (module instanceof AdAdapterModule) {
                    ((AdAdapterModule) module).setGroupViewCallback(mAdGroupViewCallback);
                }
            }
        }
        mRecyclerView.setLayoutManager(contract.getLayoutManager());
        if (contract.getItemDecoration() != null) {
            mRecyclerView.addItemDecoration(contract.getItemDecoration());
        }
        mRecyclerView.setAdapter(contract.getRecyclerAdpter());
        mAdapterHelper = new MainAdapterHelper(contract.getRecyclerAdpter(), this);
        mAdapterHelper.initRecyclerView(getActivity());
        mAdapterHelper.initContentView();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (adapter == null || manager == null || manager.getChildCount() == 0 || mLoadingPage) {
                    return;
                }
                View last = manager.getChildAt(manager.getChildCount() - 1);
                int lastPosition = manager.getPosition(last);
                if (lastPosition >= adapter.getItemCount() - contract.getPreloadCount()) {
                    mLoadingPage = true;
                    contract.onNextPage();
                }
            }
        });
    }

    @Override
    public void updateNews() {
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void showProgressBar() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorToast(int errorCode, String message) {
        if (getActivity() != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void removeQuickEntry() {
        if (mAdapterHelper != null) {
            mAdapterHelper.removeQucikEntry();
        }
    }

    @Override
    public void setAdGroupViewCallback(AdGroupViewCallback callback) {
        mAdGroupViewCallback = callback;
    }

    @Override
    public void updateTitleNewMessage(SuperInfoBean bean, EntryCoupleBean entryCoupleBean) {
    }

    @Override
    public void notifyAreaUpdate() {
        updateNews();
    }

    @Override
    public void updateHeader(EntryList can) {
    }

    @Override
    public void updateRecycleView(SparseArray<RecycleItemContract> list) {
        if (mAdapterHelper != null) {
            mAdapterHelper.updateRecycleView(list);
        }
    }

    @Override
    public void loadPageEnd(boolean firstPage, boolean hasMore) {
        mLoadingPage = !hasMore;
        hideProgressBar();
    }

    @Override
    public void pullDownEndUpdate() {
        hideProgressBar();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void updateFooterView(boolean show, RecycleModelContract model) {
        RecycleFooterView footerView = mPresenter == null || mPresenter.getRecyclerContract() == null
                ? null : mPresenter.getRecyclerContract().getFooterView();
        if (footerView == null) {
            return;
        }
        footerView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show && model != null) {
            footerView.updateView(model);
        }
    }

    @Override
    public void setHint(String text) {
    }

    @Override
    public void onUpdateAdData(boolean startWithBanner) {
    }

    @Override
    public void removeRecycleFooterView() {
        updateFooterView(false, null);
    }

    @Override
    public void onUpdateFrogData(RecycleModelContract model) {
        updateNews();
    }

    @Override
    public boolean needUpdateEntryImmediate(boolean remoteData) {
        return true;
    }

    @Override
    public boolean isCurrentVisible() {
        return isVisible() && getUserVisibleHint();
    }

    @Override
    public boolean canShowGuider() {
        return isAdded();
    }

    @Override
    public void bindView(PanoUserGuideView view, List<?> gifList) {
        if (view != null) {
            view.showGuide(gifList);
        }
    }

    @Override
    public void userGuideAnimEnd(PanoUserGuideView view) {
        if (mAdapterHelper != null) {
            mAdapterHelper.userGuideAnimEnd(view != null && view.getVisibility() == View.VISIBLE, true);
        }
    }

    @Override
    public boolean refreshContent() {
        if (mPresenter == null) {
            return false;
        }
        mPresenter.pullToRefresh();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }
}
