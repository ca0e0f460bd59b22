package com.velrono.android.basicarc.ui.view.customPagerIndicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 与 ViewPager 联动的标签栏：标题取自 PagerAdapter.getPageTitle，指示线跟随页面滑动
 */
public class FlexibleTabIndicator extends BaseFlexibleTabIndicator implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private final List<CharSequence> mTitles = new ArrayList<>();

    public FlexibleTabIndicator(Context context) {
        super(context);
    }

    public FlexibleTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
        }
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /**
     * ViewPager 的数据变化后重建标签
     */
    public void notifyDataSetChanged() {
        mTitles.clear();
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                mTitles.add(title == null ? "" : title);
            }
        }
        updateView();
        if (mViewPager != null) {
            setCurrentItem(mViewPager.getCurrentItem());
        }
    }

    @Override
    protected List<CharSequence> getTitleList() {
        return mTitles;
    }

    @Override
    protected void onTabClick(int index) {
        super.onTabClick(index);
        if (mViewPager != null && getCurrentItem() == index) {
            mViewPager.setCurrentItem(index);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentItem = position;
        mPositionOffset = positionOffset;
        invalidate();
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && mViewPager != null) {
            mPositionOffset = 0;
            mCurrentItem = mViewPager.getCurrentItem();
            updateTabColors();
            invalidate();
        }
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
