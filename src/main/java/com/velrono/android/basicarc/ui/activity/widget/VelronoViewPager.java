package com.velrono.android.basicarc.ui.activity.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager：可关闭手势滑动（setScrollable），可关闭切页动画（setNeedAnimation）
 */
public class VelronoViewPager extends ViewPager {

    private boolean mScrollable = true;
    private boolean mNeedAnimation = true;

    public VelronoViewPager(Context context) {
        super(context);
    }

    public VelronoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    public void setNeedAnimation(boolean needAnimation) {
        mNeedAnimation = needAnimation;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, mNeedAnimation);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mScrollable) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mScrollable) {
            return false;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
