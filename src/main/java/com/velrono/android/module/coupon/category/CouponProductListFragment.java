/*
 * Hosts one coupon product list page and ties its lifecycle to a CouponProductListPresenter and to
 * the CouponProductListView at the root of the inflated layout. The page is described by category
 * id, keyword, mtc and a footprint flag. They come either from the Activity-taking constructor,
 * which builds the presenter at once, or from newInstance arguments, from which onCreate builds
 * it. The presenter is started whenever the page becomes visible to the user, deferred to onCreate
 * if visibility comes first. The view is attached in onViewCreated and detached in onDestroyView,
 * and the presenter is destroyed in onDestroy.
 */
package com.velrono.android.module.coupon.category;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrono.android.basicarc.interfaces.IScrollableCallBack;
import com.velrono.android.basicarc.ui.activity.base.BaseFragment;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.lib.R;

public class CouponProductListFragment extends BaseFragment implements IScrollableCallBack {

    private static final String TAG = "CouponProductListFragment";
    /**
     * Bundle keys shared by the newInstance arguments and the saved instance state.
     */
    public static final String TAG_CATEGORY_ID = "category_id";
    public static final String TAG_KEYWORD = "keyword";
    public static final String TAG_MTC = "mtc";
    public static final String TAG_SHOW_FOOT_PRINT = "show_foot_print";
    private CouponProductListPresenter mPresenter;
    private String mCategoryId;
    private String mKeyword;
    private boolean mShowFootPrint;
    private String mMtc;

    /**
     * Handed to the view only in onViewCreated, so it must be set before the view is created to
     * take effect.
     */
    private RecyclerView.RecycledViewPool mRecycledViewPool = null;
    private CouponProductListView mView;

    /**
     * Director view visibility carried from a destroyed view over to the next view created for
     * this fragment.
     */
    private boolean mDirectorVisible = false;
    /**
     * Start request made while no presenter existed yet; run and cleared by onCreate.
     */
    private Runnable mPendingStartAction = null;

    public CouponProductListFragment() {}

    public CouponProductListFragment(Activity activity, String categoryId, String keyword, String mtc,
                                     boolean showFootPrint) {
        mCategoryId = categoryId;
        mKeyword = keyword;
        mMtc = mtc;
        mShowFootPrint = showFootPrint;
        mPresenter = new CouponProductListPresenter(activity, mCategoryId, mKeyword, mMtc);
        mPresenter.setFootPrintEnabled(mShowFootPrint);
    }

    public static CouponProductListFragment newInstance(String categoryId, String keyword, String mtc, boolean showFootPrint) {
        CouponProductListFragment fragment = new CouponProductListFragment();
        Bundle args = new Bundle();
        args.putString(TAG_CATEGORY_ID, categoryId);
        args.putString(TAG_KEYWORD, keyword);
        args.putString(TAG_MTC, mtc);
        args.putBoolean(TAG_SHOW_FOOT_PRINT, showFootPrint);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        VelronoLog.d(TAG, "onCreate: ");
        super.onCreate(savedInstanceState);
        initValues(savedInstanceState);
        // Built here only when the Activity-taking constructor was not used, as with newInstance
        // or a recreated fragment.
        if (mPresenter == null) {
            mPresenter = new CouponProductListPresenter(getActivity(), mCategoryId, mKeyword, mMtc);
            mPresenter.setFootPrintEnabled(mShowFootPrint);
        }

        // Runs a start that setUserVisibleHint asked for before the presenter existed.
        if (mPendingStartAction != null) {
            mPendingStartAction.run();
            mPendingStartAction = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible with a presenter in place, start is called again.
        if (isVisibleToUser) {
            // Kept only when the presenter does not exist yet, so onCreate can start it.
            mPendingStartAction = new Runnable() {
                @Override
                public void run() {
                    if (mPresenter != null) {
                        mPresenter.start();
                    }
                }
            };
            if (mPresenter != null) {
                mPendingStartAction.run();
                mPendingStartAction = null;
            }
        } else {
            // Becoming hidden cancels any start still waiting for onCreate.
            mPendingStartAction = null;
        }
    }

    protected void initValues(Bundle savedInstanceState) {
        // Saved state takes precedence over arguments; when neither exists the fields keep what
        // the constructor set.
        if (savedInstanceState != null) {
            mCategoryId = savedInstanceState.getString(TAG_CATEGORY_ID);
            mKeyword = savedInstanceState.getString(TAG_KEYWORD);
            mShowFootPrint = savedInstanceState.getBoolean(TAG_SHOW_FOOT_PRINT);
            mMtc = savedInstanceState.getString(TAG_MTC);
        } else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                mCategoryId = bundle.getString(TAG_CATEGORY_ID);
                mKeyword = bundle.getString(TAG_KEYWORD);
                mShowFootPrint = bundle.getBoolean(TAG_SHOW_FOOT_PRINT);
                mMtc = bundle.getString(TAG_MTC);
            }
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(TAG_CATEGORY_ID, mCategoryId);
        outState.putString(TAG_KEYWORD, mKeyword);
        outState.putBoolean(TAG_SHOW_FOOT_PRINT, mShowFootPrint);
        outState.putString(TAG_MTC, mMtc);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        VelronoLog.d(TAG, "onCreateView: ");
        return inflater.inflate(R.layout.fragment_coupon_category_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout root must be a CouponProductListView, which also serves as the contract's
        // View.
        mView = (CouponProductListView) view;
        mView.setRecyclerViewPool(mRecycledViewPool);
        mView.setIScrollableCallBack(this);
        if (mPresenter != null) {
            mPresenter.setView((CouponProductListContract.View) view);
        }
        // Restores the visibility saved when the previous view was destroyed; false for the first
        // view.
        mView.setDirectViewVisible(mDirectorVisible);
    }

    @Override
    public void setIScrollableCallBack(IScrollableCallBack callBack) {
        mIScrollableCallBack = callBack;
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mView != null){
            mView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mView != null){
            mView.resume();
        }
        VelronoLog.d(TAG, "onResume: ");
    }

    @Override
    public void onStop() {
        VelronoLog.d(TAG, "onStop: ");
        super.onStop();
        if (mView != null) {
            mView.stop();
        }
        if (mPresenter != null) {
            mPresenter.stop();
        }
    }

    @Override
    public void onDestroyView() {
        VelronoLog.d(TAG, "onDestroyView: ");
        super.onDestroyView();
        // The presenter is detached first so it stops driving a view that is about to be torn
        // down.
        mPresenter.setView(null);

        if (mView != null) {
            // Visibility is read before destroyView so the next view can restore it.
            mDirectorVisible = mView.isDirectViewVisible();
            mView.destroyView();
            mView = null;
        }
    }

    @Override
    public void onDestroy() {
        VelronoLog.d(TAG, "onDestroy: ");
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
            // Nulled so later calls such as preloadAdImage only log instead of reaching a
            // destroyed presenter.
            mPresenter = null;
        }
    }

    public void setRecyclerViewPool(RecyclerView.RecycledViewPool pool) {
        mRecycledViewPool = pool;
    }

    public void preloadAdImage(boolean preload) {
        if (mPresenter != null) {
            mPresenter.setPreloadAdImage(preload);
        } else {
            VelronoLog.d(TAG, "preloadAdImage: presenter null!");
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Without a view the list reports it cannot scroll in either direction.
        return mView != null && mView.canScrollVertically(direction);
    }

    @Override
    public void onScrollToTop() {
        // Passes the event on to the callback given through setIScrollableCallBack, if one is set.
        if (mIScrollableCallBack != null) {
            mIScrollableCallBack.onScrollToTop();
        }
    }
}
