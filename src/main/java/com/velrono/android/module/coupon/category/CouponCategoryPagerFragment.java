/*
 * Shows coupon categories as swipeable tabs: a FlexibleTabIndicator drives a VelronoViewPager
 * whose adapter builds one fragment per category through CouponFragmentBuilder. updateCategories
 * replaces the whole set. It keeps the previously selected category if its id is still present,
 * else takes the first category flagged as selected, else the first tab, and it removes the old
 * child fragments before installing a new adapter. mFragmentMap caches one fragment per category
 * so the adapter and updateCategories share instances, and mFragmentArray indexes them by position
 * for visibility updates. Selected or partly revealed pages get setUserVisibleHint(true), and
 * scroll-to-top events are forwarded to an outer IScrollableCallBack.
 */
package com.velrono.android.module.coupon.category;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrono.android.basicarc.interfaces.IScrollableCallBack;
import com.velrono.android.basicarc.ui.activity.base.BaseFragment;
import com.velrono.android.basicarc.ui.activity.widget.VelronoViewPager;
import com.velrono.android.basicarc.ui.adapter.BaseFragmentPagerAdapter;
import com.velrono.android.basicarc.ui.view.customPagerIndicator.BaseFlexibleTabIndicator;
import com.velrono.android.basicarc.ui.view.customPagerIndicator.FlexibleTabIndicator;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;
import com.velrono.android.module.coupon.bean.CouponCategory;
import com.velrono.android.module.coupon.utils.CouponFragmentBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponCategoryPagerFragment extends BaseFragment implements IScrollableCallBack {
    private static final String TAG = "CouponCategoryPagerFragment";
    private VelronoViewPager mViewPager;
    private FlexibleTabIndicator mIndicator;
    private PagerAdapter mAdapter;
    private View mCategoryTabContainer;
    private List<CouponCategory> mCategories;
    /**
     * This array is filled only by generateFragmentItem. A fragment created directly in
     * updateCategories shows up here only after the adapter generates its position.
     */
    private final SparseArrayCompat<BaseFragment> mFragmentArray = new SparseArrayCompat<>();
    /**
     * Lookups depend on how CouponCategory implements equals and hashCode. The map is cleared on
     * every updateCategories, so fragments are never reused across updates.
     */
    private final Map<CouponCategory, BaseFragment> mFragmentMap = new HashMap<>();

    private Bundle mData;

    /**
     * Index into mCategories. It is used to find the previously selected category on update and to
     * decide which generated page is marked visible.
     */
    private int mSelectedPosition;
    private BaseFragment mCurrentPageFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle is kept so populateFragment can give each page fragment its own
        // copy.
        mData = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coupon_category_pager, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewPager = (VelronoViewPager) view.findViewById(R.id.pager);
        mCategoryTabContainer = view.findViewById(R.id.cats_tab_layout);

        // The adapter starts with no categories, so the pager is empty until updateCategories
        // supplies a list.
        mAdapter = new PagerAdapter(getChildFragmentManager(), null);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setScrollable(true);
        mIndicator = (FlexibleTabIndicator) view.findViewById(R.id.indicator);

        initIndicator();
    }

    private void initIndicator() {
        mIndicator.setTextSize(Utils.dip2px(14.5f));
        mIndicator.setHighLightColor(getResources().getColor(R.color.coupon_title_color));
        mIndicator.setNormalColor(getResources().getColor(R.color.coupon_tab_indicator_normal_color));
        mIndicator.setLineDrawableId(R.drawable.coupon_main_indicator_selector_red);
        mIndicator.setLineDeltaWidth(Utils.dip2px(-6.0f));
        mIndicator.setLineHeight(Utils.dip2px(2.5f));

        int tabPadding = Utils.dip2px(16.0f);
        mIndicator.setTabPadding(tabPadding, 0, tabPadding, 0);
        mIndicator.setViewPager(mViewPager);
        mIndicator.setOnTabSelectedListener(new BaseFlexibleTabIndicator.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position) {
                return true;
            }
        });
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // A zero offset means the pager has settled on a page, so there is no neighbour to
                // reveal.
                if (positionOffset == 0) {
                    return;
                }
                // During a drag, position is the left page of the visible pair. If it is below the
                // current item, the previous page is coming into view; if it equals the current
                // item, the next page is. For example, with current item 2, dragging back reports
                // position 1 and page 1 is marked; dragging forward reports position 2, and page 3
                // is marked if the count exceeds 3.
                int currentItem = mViewPager.getCurrentItem();
                if (currentItem > position) {
                    if (--currentItem >= 0) {
                        setFragmentVisibleHint(currentItem);
                    }
                } else if (currentItem == position) {
                    if (++position < mAdapter.getCount()) {
                        setFragmentVisibleHint(position);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Recorded so that a later updateCategories can find the same category again.
                mSelectedPosition = position;
                final BaseFragment fragment = mFragmentArray.get(position);
                // The fragment may not have been generated yet. In that case mCurrentPageFragment
                // keeps its previous value.
                if (fragment != null) {
                    mCurrentPageFragment = fragment;
                    mCurrentPageFragment.setUserVisibleHint(true);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setFragmentVisibleHint(int position) {
        final Fragment fragment = mFragmentArray.get(position);
        if (fragment != null) {
            fragment.setUserVisibleHint(true);
        }
    }

    public void updateCategories(List<CouponCategory> categories) {
        // Ignored while detached. An empty or null list is also ignored, which leaves the current
        // tabs in place.
        if (getActivity() == null) {
            VelronoLog.d(TAG, "updateCategories: activity == null");
            return;
        }
        if (categories == null || categories.isEmpty()) {
            VelronoLog.d(TAG, "updateCategories: new categories is empty");
            return;
        }

        // The bounds check guards against a stale index. On the first call mCategories is null, so
        // there is no previous tab.
        final CouponCategory lastSelectedTab = mCategories != null && mSelectedPosition < mCategories.size() ? mCategories.get(mSelectedPosition) : null;

        //Find last selected tab in new categories. Otherwise, find default selected position. And finally make selected position to 0.
        int newSelectedPosition = findIndexInCategories(categories, lastSelectedTab);
        // For example, if the old selection had id 7 and the new list holds id 7 at index 1, the
        // result is 1. If id 7 is gone and index 2 is flagged selected, the result is 2. If
        // neither applies, the result is 0.
        if (newSelectedPosition == -1) {
            newSelectedPosition = findSelectedPosition(categories);
        }
        if (newSelectedPosition == -1) {
            newSelectedPosition = 0;
        }
        VelronoLog.d(TAG, "updateCategories: newSelectedPosition = " + newSelectedPosition);

        //remove all fragment from old array
        if (mFragmentArray.size() > 0) {
            // commitNowAllowingStateLoss runs the removal synchronously, so the old fragments are
            // gone before the new adapter attaches. It also avoids an exception if state has
            // already been saved.
            final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

            for (int i = 0; i < mFragmentArray.size(); i++) {
                Fragment fragment = mFragmentArray.valueAt(i);
                if (fragment != null) {
                    transaction.remove(fragment);
                }
            }

            transaction.commitNowAllowingStateLoss();
        }

        // Both caches are emptied, so populateFragment builds a fresh fragment for every category,
        // including ones that did not change.
        mFragmentArray.clear();
        mFragmentMap.clear();
        mCurrentPageFragment = null;
        mSelectedPosition = newSelectedPosition;
        // The list is copied, so later changes to the caller's list do not reach the adapter.
        mCategories = new ArrayList<>();
        mCategories.addAll(categories);
        mAdapter = new PagerAdapter(getChildFragmentManager(), mCategories);
        if (mViewPager != null) {
            mViewPager.setAdapter(mAdapter);
            mViewPager.requestLayout();
        }

        final int finalNewSelectedPosition = newSelectedPosition;
        if (!mCategories.isEmpty()) {
            if (mIndicator != null) {
                mIndicator.notifyDataSetChanged();
                // Posting defers the selection until the indicator has had a chance to rebuild its
                // tabs. The inner null check covers onDestroyView clearing mIndicator before the
                // runnable runs.
                mIndicator.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mIndicator != null) {
                            mIndicator.onPageSelected(finalNewSelectedPosition);
                        }
                    }
                });
            }

            // populateFragment caches this instance in mFragmentMap, so when the adapter later
            // generates the selected position it receives the same fragment.
            Fragment fragment = populateFragment(mCategories.get(finalNewSelectedPosition));
            if (fragment != null) {
                // Only when the first tab is selected does the fragment here get ad-image
                // preloading and this fragment as its scroll callback.
                if (finalNewSelectedPosition == 0 && fragment instanceof CouponProductListFragment) {
                    ((CouponProductListFragment) fragment).preloadAdImage(true);
                    ((CouponProductListFragment) fragment).setIScrollableCallBack(this);
                }
                fragment.setUserVisibleHint(true);
            }
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Delegates to the current page so an outer container can tell whether the page can still
        // scroll. Until a page has been chosen it falls back to the base behaviour.
        if(mCurrentPageFragment != null){
            return mCurrentPageFragment.canScrollVertically(direction);
        }
        return super.canScrollVertically(direction);
    }

    private int findIndexInCategories(List<CouponCategory> list, CouponCategory category) {
        if (category == null || list == null) {
            return -1;
        }
        int index = -1;
        // Matches by id rather than by object identity, and the first match wins.
        for (int i = 0; i < list.size(); ++i) {
            final CouponCategory newCat = list.get(i);

            if (newCat.getId() == category.getId()) {
                index = i;
                break;
            }
        }
        return index;
    }

    private int findSelectedPosition(List<CouponCategory> list) {
        if (list == null) {
            return -1;
        }
        int index = -1;
        for (int i = 0; i < list.size(); ++i) {
            CouponCategory category = list.get(i);
            // Finds the first category flagged with selected == 1, skipping null entries.
            if (category != null && category.getSelected() == 1) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visibility is asserted again after a resume because the page may have been reset while
        // the host was paused.
        if(mCurrentPageFragment != null){
            mCurrentPageFragment.setUserVisibleHint(true);
        }
    }

    @Override
    public void runAfterFragmentVisible() {
        super.runAfterFragmentVisible();
        if(mCurrentPageFragment != null){
            mCurrentPageFragment.setUserVisibleHint(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // If no selection event has set a current page yet, it is taken from the pager's current
        // item.
        if (mCurrentPageFragment == null && mViewPager != null) {
            final int currentItem = mViewPager.getCurrentItem();
            final BaseFragment fragment = mFragmentArray.get(currentItem);
            if (fragment != null) {
                mCurrentPageFragment = fragment;
            }
        }

        if(mCurrentPageFragment != null){
            // Hiding this fragment hides the current page too, and showing it makes the page
            // visible again.
            mCurrentPageFragment.setUserVisibleHint(!hidden);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View references are dropped when the view is destroyed. The posted runnable in
        // updateCategories checks mIndicator for exactly this case.
        mViewPager = null;
        mIndicator = null;
        mCategoryTabContainer = null;
    }

    private class PagerAdapter extends BaseFragmentPagerAdapter<CouponCategory> {

        /**
         * One pool is shared by every page, so list fragments on different tabs can reuse each
         * other's item views.
         */
        private final RecyclerView.RecycledViewPool mRecycledViewPool = new RecyclerView.RecycledViewPool();

        public PagerAdapter(FragmentManager fm, List<CouponCategory> categories) {
            super(fm, categories);
        }


        @Override
        protected Fragment generateFragmentItem(final int position) {
            CouponCategory category = mItems.get(position);
            BaseFragment fragment = populateFragment(category);
            // If the builder returns null, a blank BaseFragment is used so the pager still gets a
            // page for this position.
            if (fragment == null) {
                fragment = new BaseFragment();
            }
            if (fragment instanceof CouponProductListFragment) {
                ((CouponProductListFragment) fragment).setRecyclerViewPool(mRecycledViewPool);
                if (position == 0) {
                    ((CouponProductListFragment) fragment).preloadAdImage(true);
                }
            }
            // The page matching the remembered selection is marked visible and recorded as the
            // current page as soon as it is created.
            if(mSelectedPosition == position){
                fragment.setUserVisibleHint(true);
                mCurrentPageFragment = fragment;
            }
            mFragmentArray.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only CouponProductListFragment pages go through the base destroyItem, and any
            // IllegalStateException from that call is swallowed.
            try {
                if (((Fragment) object) instanceof CouponProductListFragment) {
                    super.destroyItem(container, position, object);
                }
            } catch (IllegalStateException ignored) {

            }
        }
    }

    @Nullable
    private BaseFragment populateFragment(CouponCategory category) {
        if (category == null) {
            return null;
        }
        // A cache hit returns the same instance for repeated requests of a category.
        if (mFragmentMap.containsKey(category)) {
            return mFragmentMap.get(category);
        }
        // Each fragment gets its own copy of the arguments, so anything the builder adds does not
        // leak into other pages.
        Bundle data = mData != null ? new Bundle(mData) : new Bundle();
        BaseFragment fragment = CouponFragmentBuilder.buildFragmentByCat(getActivity(), category, data, mIFragmentListener);
        if (fragment != null) {
            // Null results are not cached, so a later request for this category tries building
            // again.
            mFragmentMap.put(category, fragment);
        }
        return fragment;
    }

    @Override
    public void setIScrollableCallBack(IScrollableCallBack callBack) {
        // Stores the outer callback; onScrollToTop forwards to it and does nothing when it is
        // unset.
        mIScrollableCallBack = callBack;
    }

    @Override
    public void onScrollToTop() {
        if (mIScrollableCallBack != null) {
            mIScrollableCallBack.onScrollToTop();
        }
    }
}
