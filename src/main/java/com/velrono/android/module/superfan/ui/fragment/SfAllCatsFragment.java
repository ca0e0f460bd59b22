/*
 * Search screen with two pages, categories and brands, held in a ViewPager below two text tabs
 * with a sliding underline. Tab clicks and page swipes both go through changeTab, which restyles
 * the tabs, selects the page and moves the underline, so tabs and pager stay in step whichever way
 * the user switches. The child fragments are built once in onCreateView and receive this
 * fragment's scroll listener, so setFragmentScollListener has to be called before the view is
 * created. Bottom padding is applied when the fragment becomes visible, and tab clicks and
 * destruction are logged through UserActLogCenter.
 */
package com.velrono.android.module.superfan.ui.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.lib.R;

import java.util.ArrayList;
import java.util.List;

public class SfAllCatsFragment extends BaseSuperfanFragment {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept because the click listeners and onDestroy log with it, and getActivity returns null
        // once the fragment is detached.
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sf_all_cats, container, false);

        mCategoryTabView = (TextView) view.findViewById(R.id.tv_category_tab);
        mBrandTabView = (TextView) view.findViewById(R.id.tv_brand_tab);
        mLineView = view.findViewById(R.id.line_bottom);

        mCategoryTabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks after detachment are ignored, because changeTab calls getResources, which
                // needs an attached fragment.
                if(!isAdded()) return;
                changeTab(mCategoryTabView, mBrandTabView, 0, mLineView);
                UserActLogCenter.onEvent(mContext, "sf_search_class");
            }
        });

        mBrandTabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isAdded()) return;
                changeTab(mBrandTabView, mCategoryTabView, 1, mLineView);
                UserActLogCenter.onEvent(mContext, "sf_search_brand");
            }
        });

        // Index 0 is categories and index 1 is brands, matching the positions passed to changeTab
        // and the check in onPageSelected.
        mFragments = new ArrayList<Fragment>();
        SuperfanSearchAllCategorysFragment categorysFragment = new SuperfanSearchAllCategorysFragment();
        categorysFragment.setFragmentScollListener(mFragmentScollListener);
        SuperfanSearchBrandsFragment brandsFragment = new SuperfanSearchBrandsFragment();
        brandsFragment.setFragmentScollListener(mFragmentScollListener);
        mFragments.add(categorysFragment);
        mFragments.add(brandsFragment);

        mViewPager = (ViewPager) view.findViewById(R.id.pager);
        // The child fragment manager ties the pages to this fragment's lifecycle.
        mAdapter = new TabAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Marks the new page visible; the previous page's hint is not cleared here.
                mFragments.get(position).setUserVisibleHint(true);
                // Keeps the tabs in step after a swipe. The nested setCurrentItem in changeTab
                // asks for the page that is already current.
                if (position == 0) {
                    changeTab(mCategoryTabView, mBrandTabView, position, mLineView);
                } else {
                    changeTab(mBrandTabView, mCategoryTabView, position, mLineView);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return view;
    }

    @Override
    protected void initProperty() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseSherlockActivity) {
            final BaseSherlockActivity baseActivity = (BaseSherlockActivity) activity;
            // Copies the previous page id and sets this page's name only when the host is a
            // BaseSherlockActivity.
            pageProperty.setLastUuid(baseActivity.pageProperty.getLastUuid());
            pageProperty.setPageName("sfsearchedit");
        }
    }

    @Override
    public void runAfterFragmentVisible() {
        super.runAfterFragmentVisible();

        // The padding is the indicator height when a bottom bar is present and 0 otherwise, so a
        // change made through setHasBottomBar takes effect on the next visible pass.
        int height = 0;
        if(hasBottomBar()) {
            height = getResources().getDimensionPixelSize(R.dimen.sf_indicator_height);
        }
        mViewPager.setPadding(0,0,0,height);
    }

    public class TabAdapter extends FragmentPagerAdapter {

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged
            // and rebuild it.
            return POSITION_NONE;
        }

    }

    /**
     * 比较简单，就不搞复杂的控件
     * @param tabView
     * @param position
     * @param lineView
     */
    private void changeTab(TextView tabView, TextView otherTabView, int position, View lineView) {
        tabView.setTextColor(getResources().getColor(R.color.superfan_search_selected_tab));
        tabView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        otherTabView.setTextColor(getResources().getColor(R.color.superfan_search_unselected_tab));
        otherTabView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        mViewPager.setCurrentItem(position);

        // Centres the underline under the selected tab as left + (tab width - line width)/2 with
        // integer division. For example, a tab at left 200 that is 180 wide, with a 60-wide line,
        // gives 200 + 60 = 260. Before layout both widths are 0, so the line moves to the tab's
        // left edge.
        int w = tabView.getWidth();
        int lineWidth = lineView.getWidth();
        float translationX = tabView.getLeft() + (w-lineWidth)/2;
        lineView.setTranslationX(translationX);
    }

    @Override
    public void onDestroy() {
        // Logs the exit event before the base class destroys the ad provider.
        UserActLogCenter.onEvent(mContext, "sf_search_return");

        super.onDestroy();
    }

    @Override
    protected void cancelTask() {
        super.cancelTask();
    }

    private TextView mCategoryTabView;
    private TextView mBrandTabView;
    private View mLineView;
    private ViewPager mViewPager;
    private List<Fragment> mFragments;
    private TabAdapter mAdapter;
    private Context mContext;

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
