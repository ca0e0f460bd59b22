/*
 * Hosts the coupon category screen: a vertical tab strip, a ViewPager of per-category detail
 * fragments, and a title bar whose search box starts a search. When the fragment first becomes
 * visible, or after a failed load, it fetches the category list, and both cached and remote
 * results rebuild the pager. Detail fragments are created lazily and cached by position, then
 * given their category on each instantiation. A listener registered with GenderManager in onCreate
 * cancels any running category load and refetches on a gender change. The listener is removed in
 * onDestroy.
 */
package com.velrono.android.module.coupon.categorylist.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.ui.activity.base.BaseFragment;
import com.velrono.android.basicarc.ui.activity.base.BaseSfActivity;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;
import com.velrono.android.module.coupon.categorylist.model.bean.CouponCat;
import com.velrono.android.module.coupon.categorylist.model.bean.CouponCats;
import com.velrono.android.module.coupon.categorylist.model.provider.CouponCatlistDataProvider;
import com.velrono.android.module.coupon.categorylist.ui.view.CouponVerticalTabPageIndicator;
import com.velrono.android.module.coupon.main.CouponMainActivity;
import com.velrono.android.module.coupon.main.view.CouponTitleView;
import com.velrono.android.module.coupon.search.SearchController;
import com.velrono.android.module.coupon.search.SearchSuggestion;
import com.velrono.android.module.model.DataProviderCallback;

import java.util.List;

public class CouponCategoryListFragment extends BaseFragment {
    /**
     * Current categories; they back the pager's count, titles and ids and are replaced on every
     * successful load.
     */
    private List<CouponCat> mCategoryDataList;
    private CouponVerticalTabPageIndicator mCategoryTabPageIndicator;
    /**
     * Detail fragments by pager position, recreated empty on every updateViewPager so new data
     * gets new fragments.
     */
    private SparseArray<Fragment> mFragments;
    private ViewPager mCategoryDetailViewpager;
    private CouponCatlistDataProvider mProvider;
    /**
     * Set on a fetch error and cleared on a remote success; while set, the next visibility
     * refetches.
     */
    private boolean mGetDataError = false;


    private CouponTitleView mTitleView;
    /**
     * Measured once in onCreate and added to the title bar's height in addStatusBarHeight.
     */
    private int mStatusBarHeight = 0;

    /**
     * A single instance, so the same object that is registered is later unregistered and stopped.
     */
    private final GenderChangeListener mGenderChangeListener = new GenderChangeListener();

    @Override
    public void runAfterFragmentVisible() {

        // Loads only the first time or after a failure. Example: a failed load sets mGetDataError,
        // and the next time the fragment is shown, a new provider fetches again.
        if (mGetDataError || mProvider == null) {
            mProvider = new CouponCatlistDataProvider(getActivity());
            mProvider.loadCategoryList(new DataProviderCallback<CouponCats>() {
                @Override
                public void onRemoteDataSuccess(CouponCats data) {
                    mGetDataError = false;
                    onUpdateUIWithData(data);
                }

                @Override
                public void onCacheDataSuccess(CouponCats bannerList) {
                    // Cached data is enough to show content, so the host's progress bar is hidden
                    // before the pager is built.
                    if (getActivity() != null && getActivity() instanceof CouponMainActivity) {
                        ((CouponMainActivity) getActivity()).hideProgressBar();
                    }
                    onUpdateUIWithData(bannerList);
                }

                public void onUpdateUIWithData(CouponCats couponCats) {
                    updateViewPager(couponCats.getCats());
                }

                @Override
                public void onFeatchDataBegin() {
                    // The progress bar is shown only while this fragment is visible and hosted by
                    // CouponMainActivity.
                    if (getActivity() != null && getActivity() instanceof CouponMainActivity && isVisible()) {
                        ((CouponMainActivity) getActivity()).showProgressBar();
                    }
                }

                @Override
                public void onFeatchDataFinished() {
                    if (getActivity() != null && getActivity() instanceof CouponMainActivity && isVisible()) {
                        ((CouponMainActivity) getActivity()).hideProgressBar();
                    }
                }

                @Override
                public void onFeatchDataError(int errorCode, String errorMsg) {
                    mGetDataError = true;
                    // Empty error messages produce no toast, but the error flag is still set for a
                    // retry.
                    if (!TextUtils.isEmpty(errorMsg)) {
                        VelronoToast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any view exists, so initTitleView can use it.
        mStatusBarHeight = Utils.getStatusBarHeight(getContext());
        registerGenderChangeListener();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_categorylist, container, false);
        mCategoryTabPageIndicator = (CouponVerticalTabPageIndicator) view.findViewById(R.id.coupon_categroylist_tab);
        // The tab strip's XML width is rescaled through Utils.getPxByScreenWidth with the screen
        // density, and the pager's side margins are treated the same way.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCategoryTabPageIndicator.getLayoutParams();
        layoutParams.width = Utils.getPxByScreenWidth(layoutParams.width, VelronoApplication.SCREEN_DENSITY);
        mCategoryTabPageIndicator.setLayoutParams(layoutParams);

        mCategoryDetailViewpager = (ViewPager) view.findViewById(R.id.coupon_tab_categorylist_brand);
        LinearLayout.LayoutParams viewpagerLayoutParam = (LinearLayout.LayoutParams) mCategoryDetailViewpager.getLayoutParams();
        viewpagerLayoutParam.leftMargin = Utils.getPxByScreenWidth(viewpagerLayoutParam.leftMargin, VelronoApplication.SCREEN_DENSITY);
        viewpagerLayoutParam.rightMargin = Utils.getPxByScreenWidth(viewpagerLayoutParam.rightMargin, VelronoApplication.SCREEN_DENSITY);
        mCategoryDetailViewpager.setLayoutParams(viewpagerLayoutParam);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleView = (CouponTitleView) view.findViewById(R.id.title_bar);
        initTitleView();
    }

    private void initTitleView() {
        if (mTitleView == null) {
            return;
        }
        addStatusBarHeight(mTitleView);
        mTitleView.setNoCampaignStyle();
        // 优惠页默认的hint文字
        final String searchHintText = getResources().getString(R.string.coupon_search_hint);
        mTitleView.setSearchHintText(searchHintText);
        mTitleView.setCategoryPageStatus();
        mTitleView.setSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps after the fragment is detached, when getActivity would no longer
                // give a host for the search.
                if (!isAdded()) {
                    return;
                }
                // 点"搜索框"相当于点"搜索"
                SearchController.getInstance().goSearch(getActivity(), new SearchSuggestion(searchHintText, null));
            }
        });
    }

    private void updateViewPager(List<CouponCat> list) {
        // A null list leaves the current pager untouched.
        if (list == null) {
            return;
        }
        mCategoryDataList = list;
        mFragments = new SparseArray<>(mCategoryDataList.size());
        // FragmentPagerAdapter reuses fragments already held by the child manager under its tag,
        // so a fresh adapter may still return old fragments; instantiateItem re-pushes the
        // category for that reason.
        mCategoryDetailViewpager.setAdapter(new TabDetailAdapter(getChildFragmentManager()));
        mCategoryTabPageIndicator.setViewPager(mCategoryDetailViewpager);
    }

    /**
     * Detail fragments get no arguments; their category arrives afterwards through
     * instantiateItem.
     */
    private Fragment buildFragment(int position) {
        CouponCategoryListDetailFragment categoryListDetailFragment =
                new CouponCategoryListDetailFragment();
        mFragments.put(position, categoryListDetailFragment);
        return categoryListDetailFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mProvider != null) {
            mProvider.destroy();
            mProvider = null;
        }
        unregisterGenderChangeListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Hides the host's progress bar when the fragment becomes hidden, so a load started while
        // visible does not leave it spinning.
        if (!isVisibleToUser && getActivity() != null && getActivity() instanceof BaseSfActivity) {
            ((BaseSfActivity) getActivity()).hideProgressBar();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public class TabDetailAdapter extends FragmentPagerAdapter {
        FragmentManager fm;

        public TabDetailAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public int getCount() {
            // Safe to read because an adapter is only set after updateViewPager has stored a
            // non-null list.
            return mCategoryDataList.size();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = mFragments.get(position);
            if (fragment == null) {
                fragment = buildFragment(position);
            }

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mCategoryDataList.get(position).getName();
        }

        public String getPageId(int position) {
            // Positions at or past the end yield an empty id instead of an exception.
            if (position >= getCount()) {
                return "";
            } else {
                return mCategoryDataList.get(position).getId();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Whether the fragment came from getItem or was reused from the manager, it is always
            // given the category for this position.
            CouponCategoryListDetailFragment fragment = (CouponCategoryListDetailFragment) super.instantiateItem(container, position);
            fragment.updateCurrentCategory(mCategoryDataList.get(position));
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Treating every page as changed makes notifyDataSetChanged run instantiateItem again
            // for visible pages, which refreshes their category data.
            return POSITION_NONE;
        }
    }

    private void addStatusBarHeight(View view) {
        // Before KitKat the height is left as it is; otherwise the status bar height is added to
        // the layout height, for example 48 + 24 = 72 px.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.height += mStatusBarHeight;
            view.setLayoutParams(lp);
        }
    }

    /**
     * 注册性别改变的监听器
     */
    private void registerGenderChangeListener() {
        GenderManager.getInstance().registerListener(mGenderChangeListener);
    }

    /**
     * 注销性别改变的监听器
     */
    private void unregisterGenderChangeListener() {
        GenderManager.getInstance().unregisterListener(mGenderChangeListener);
        // Also cancels any category load the listener started.
        mGenderChangeListener.stop();
    }

    private class GenderChangeListener implements GenderManager.GenderChangeListener {

        @Override
        public void onChange(int newGender) {
            // 发现提供者为空，则不执行任务
            if (mProvider == null) {
                return;
            }
            // 性别变化回调，取消掉可能在执行的异步任务
            mProvider.cancelLoadCats();
            // 重新请求数据
            mProvider.loadCategoryList(new DataProviderCallback<CouponCats>() {
                @Override
                public void onRemoteDataSuccess(CouponCats data) {
                    mGetDataError = false;
                    onUpdateUIWithData(data);
                }

                @Override
                public void onCacheDataSuccess(CouponCats bannerList) {
                }

                void onUpdateUIWithData(CouponCats couponCats) {
                    updateViewPager(couponCats.getCats());
                }

                @Override
                public void onFeatchDataBegin() {
                }

                @Override
                public void onFeatchDataFinished() {
                }

                @Override
                public void onFeatchDataError(int errorCode, String errorMsg) {
                    mGetDataError = true;
                }
            });
        }

        /**
         * Cancels a pending category load if a provider still exists.
         */
        public void stop() {
            if (mProvider != null) {
                mProvider.cancelLoadCats();
            }
        }
    }
}
