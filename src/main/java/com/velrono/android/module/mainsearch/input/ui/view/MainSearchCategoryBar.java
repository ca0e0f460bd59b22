/*
 * A tab strip of search categories that keeps its own copy of the titles and hands it to the base
 * indicator through getTitleList. setTitleList refills that copy, rebuilds the tabs and selects
 * the first one. Each tab text is single-line and truncated, and with one to four tabs onMeasure
 * gives them equal widths before the base measure runs.
 */
package com.velrono.android.module.mainsearch.input.ui.view;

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

public class MainSearchCategoryBar extends BaseFlexibleTabIndicator {
    private final List<CharSequence> mTitleList = new ArrayList<>();

    public MainSearchCategoryBar(Context context) {
        this(context, null);
    }

    {
        // Instance initializers run after the superclass constructor returns, so the tab layout
        // must already exist when this colour is set.
        getTabLayout().setBackgroundColor(0xFFFCFCFC);
    }

    public MainSearchCategoryBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<CharSequence> getTitleList() {
        return mTitleList;
    }

    public void setTitleList(List<? extends CharSequence> titleList) {
        // A null argument leaves the list empty; elements are copied, so later changes to the
        // caller's list are not seen here.
        mTitleList.clear();
        if (titleList != null)
            for (CharSequence cs : titleList)
                mTitleList.add(cs);
        updateView();
        setCurrentItem(0);
    }

    @Override
    protected TextView createTabTextView(CharSequence title) {
        TextView view = super.createTabTextView(title);
        view.setSingleLine(true);
        view.setGravity(Gravity.CENTER);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setMaxEms(6);
        return view;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getTabLayout().getChildCount();
        // With few tabs, spread them evenly across the available width
        if (count > 0 && count <= 4) {
            // Integer division drops any remainder: 1000 px with no padding and 3 tabs gives 333
            // px each, leaving 1 px unused.
            int itemWidth = (MeasureSpec.getSize(widthMeasureSpec) - getTabLayout().getPaddingLeft() - getTabLayout().getPaddingRight() - getPaddingLeft() - getPaddingRight()) / count;
            for (int i = 0; i < count; ++i) {
                View view = getTabLayout().getChildAt(i);
                view.setPadding(0, 0, 0, 0);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params != null) {
                    params.width = itemWidth;
                    view.setLayoutParams(params);
                }
            }
        }
        // Widths are set before the base measure so it measures with the new layout params; with
        // five or more tabs they are left as they were.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
