/*
 * Lays coupon badges out left to right in a single row, hiding any that do not fit.
 * updateCouponView replaces all children with one CouponView per non-null bean, each 14dp high
 * with a 4.5dp right margin. onLayout then places the children itself after FrameLayout's own
 * layout pass.
 */
package com.velrono.android.basicarc.ui.view;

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

    public void updateCouponView(String couponType, List<CouponBean> couponBeanList){
        // Clearing before the null check means a null list also empties the row.
        removeAllViews();
        CouponView couponView;
        if(couponBeanList == null)
            return;
        int size = couponBeanList.size();
        for (int i = 0; i < size; i++) {
            if (couponBeanList.get(i) != null){
                couponView = new CouponView(mContext);
                // FrameLayout.LayoutParams extend MarginLayoutParams, which the cast in onLayout
                // depends on.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, Utils.dip2px(14.0f));
                layoutParams.setMargins(0,0, Utils.dip2px(4.5f),0);
                couponView.setLayoutParams(layoutParams);
                couponView.updateCouponView(couponType, couponBeanList.get(i).getStyle(), couponBeanList.get(i).getContent());
                addView(couponView);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // FrameLayout's own pass stacks children at the top left; the loop below then repositions
        // every visible child into a row.
        super.onLayout(changed, l, t, r, b);
        int height = b - t;
        // The content width still free, reduced by each child's full width (measured width plus
        // both margins).
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int curLeft = getPaddingLeft();
        int childViewWidth = 0;
        int childViewHeight = 0;
        int childViewTop = 0;
        int childViewLeft = 0;

        int childViewCount = getChildCount();

        View childView;
        ViewGroup.MarginLayoutParams layoutParams;

        for (int i = 0; i < childViewCount; i++) {
            // 获取子view
            childView = getChildAt(i);

            layoutParams = (MarginLayoutParams) childView.getLayoutParams();
            // 计算子view占用的宽度
            childViewWidth = childView.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;

            // Once the free width is negative it only falls further, so every later child is
            // hidden too; for example, with 200 free and children of 90 each, the third leaves -70
            // and is set GONE.
            width -= childViewWidth;
            if (width < 0){
                // 隐藏多余的view
                childView.setVisibility(View.GONE);
            }else {
                // Restores visibility for a child hidden in an earlier, narrower layout.
                childView.setVisibility(View.VISIBLE);
                // 计算子view的高度
                childViewHeight = Math.max(Math.min((height - getPaddingTop() - getPaddingBottom()), childView.getMeasuredHeight()), 0);
                // 子view布局使用的top坐标
                childViewTop = getPaddingTop();
                // 子view布局使用的left坐标
                childViewLeft = curLeft + layoutParams.leftMargin;
                // 每个子view的坐标为基于父container
                childView.layout(childViewLeft, childViewTop, curLeft + layoutParams.leftMargin + childView.getMeasuredWidth(), childViewTop + childViewHeight);
                // curLeft 为以后的childView做基准增长
                curLeft += childViewWidth;
            }
        }

    }
}
