/*
 * Tab strip of search category titles built on a flexible tab indicator. setTitleList copies the
 * titles into a list the base class reads through getTitleList, rebuilds the tabs and selects the
 * first one. Each tab's text view is cut to one centered, ellipsized line. When there are one to
 * four tabs, onMeasure stretches them to share the width evenly before the normal measure runs.
 */
package com.velrono.android.module.coupon.search.input.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrono.android.basicarc.ui.view.customPagerIndicator.BaseFlexibleTabIndicator;

import java.util.ArrayList;
import java.util.List;

public class CouponSearchCategoryBar extends BaseFlexibleTabIndicator {

    /**
     * Owned copy of the titles. getTitleList returns this list itself, so its contents change
     * whenever setTitleList runs.
     */
    private final List<CharSequence> mTitleList = new ArrayList<>();

    public CouponSearchCategoryBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        getTabLayout().setBackgroundColor(0xFFfcfcfc);
    }

    public CouponSearchCategoryBar(Context context) {
        this(context, null);
    }

    public void setTitleList(List<? extends CharSequence> titleList) {
        // Clearing first means a null argument leaves the bar with no titles rather than the
        // previous ones.
        mTitleList.clear();

        if (titleList != null) {
            for (CharSequence title : titleList) {
                mTitleList.add(title);
            }
        }

        // The titles must be in place before the view is rebuilt, and selection goes back to the
        // first tab afterwards.
        updateView();
        setCurrentItem(0);
    }

    @Override
    protected List<CharSequence> getTitleList() {
        return mTitleList;
    }

    @Override
    protected TextView createTabTextView(CharSequence title) {
        final TextView textView = super.createTabTextView(title);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxEms(6);
        return textView;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int tabCount = getTabLayout().getChildCount();

        // With up to four tabs, split the available width evenly among them
        if (tabCount > 0 && tabCount <= 4) {
            final int padding = getTabLayout().getPaddingLeft() + getTabLayout().getPaddingRight() + getPaddingLeft() + getPaddingRight();
            // Integer division drops the remainder: 1080 wide minus 40 padding over 3 tabs gives
            // 346 each, leaving 2 pixels unused. Five or more tabs keep whatever widths they
            // already have.
            final int itemWidth = (View.MeasureSpec.getSize(widthMeasureSpec) - padding) / tabCount;

            for (int i = 0; i < tabCount; ++i) {
                final View child = getTabLayout().getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                final ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = itemWidth;
                    child.setLayoutParams(layoutParams);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
