/*
 * Lays out coupon badges in a single left-to-right row, one CouponView per coupon.
 * updateCouponView rebuilds the row, and onLayout places each child after the previous one. Badges
 * that no longer fit in the remaining width are hidden.
 */
package com.velrono.android.module.coupon.search.result.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.coupon.search.result.bean.CouponBean;

import java.util.List;

/**
 * 优惠券列表
 */

public class CouponListView extends FrameLayout {

    private Context mContext;

    public CouponListView(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public CouponListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public CouponListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Clears the row, then adds a 14dp-tall badge with a 4.5dp right margin for each non-null
     * bean. Null beans are skipped. A null list leaves the row empty.
     */
    public void updateCouponView(String decoUrl, List<CouponBean> couponBeanList) {

        removeAllViews();

        if (couponBeanList == null) {
            return;
        }
        int size = couponBeanList.size();
        for (int i = 0; i < size; i++) {
            if (couponBeanList.get(i) != null) {
                CouponView couponView = new CouponView(mContext);
                FrameLayout.LayoutParams couponViewParams = new LayoutParams(
                        LayoutParams.WRAP_CONTENT, Utils.dip2px(14f));
                couponViewParams.setMargins(0, 0, Utils.dip2px(4.5f), 0);
                couponView.setLayoutParams(couponViewParams);

                couponView.updateCouponView(decoUrl, couponBeanList.get(i).getStyle(), couponBeanList.get(i).getContent());
                addView(couponView);
            }
        }
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The FrameLayout pass runs first, and the loop below then overrides each child's
        // position.
        super.onLayout(changed, l, t, r, b);

        int containerHeight = b - t;
        int left = getPaddingLeft();
        // Inner width still free for badges, reduced by each child's width plus its margins.
        int right = r - l - getPaddingLeft() - getPaddingRight();

        int numOfChild = getChildCount();

        for (int i = 0; i < numOfChild; i++) {
            View child = getChildAt(i);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();

            int childTotalWidth = params.leftMargin + params.rightMargin + child.getMeasuredWidth();
            //剩余空间是否足够摆放当前child
            right -= childTotalWidth;
            // A child's width is subtracted even when it is hidden, so once the remaining width is
            // negative every later child is hidden too. For example, an inner width of 100 with
            // three 40-wide badges leaves 60, then 20, then -20, so the third badge is hidden.
            if (right < 0) {
                //放不下的就隐藏
                child.setVisibility(View.GONE);
                continue;
            } else {
                child.setVisibility(View.VISIBLE);
            }

            int top = getPaddingTop();
            // The child's height is clamped to the inner height and never goes below zero.
            int maxChildHeight = Math.max(Math.min(containerHeight - getPaddingTop() - getPaddingBottom(), child.getMeasuredHeight()), 0);

            child.layout(left + params.leftMargin, top, left + params.leftMargin + child.getMeasuredWidth(), top + maxChildHeight);

            //移动到下一个摆放child的位置
            left += childTotalWidth;

        }
    }
}
