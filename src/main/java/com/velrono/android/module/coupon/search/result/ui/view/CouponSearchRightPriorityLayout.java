/*
 * Lays out three child views in one row, each centered vertically, giving width first to the
 * rightmost view. onFinishInflate finds the three children by id. onMeasure measures the right
 * view against the full width, the middle view against what remains, and the left view against the
 * rest. onLayout then places each view with non-zero measured width right after the nearest
 * laid-out view to its left.
 */
package com.velrono.android.module.coupon.search.result.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.velrono.android.lib.R;

/**
 * 将三个子View从左到右排列在一行内（每项都垂直方向居中）；
 * 测量时优先满足最右侧的View，其次是中间的View，最左侧的View只使用剩余的宽度。
 */

public class CouponSearchRightPriorityLayout extends FrameLayout {

    /**
     * Set only in onFinishInflate, so the layout must be inflated from XML that holds all three
     * ids; otherwise onMeasure fails on a null view.
     */
    private View firstView;
    private View secondView;
    private View thirdView;

    public CouponSearchRightPriorityLayout(@NonNull Context context) {
        super(context);
    }

    public CouponSearchRightPriorityLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponSearchRightPriorityLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        firstView = findViewById(R.id.item_info_middle_shop_name);
        secondView = findViewById(R.id.item_info_middle_address);
        thirdView = findViewById(R.id.item_info_go_shop);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets this layout's own size and measures the children once. The calls
        // below measure the three views again and replace those results.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int max = MeasureSpec.getSize(widthMeasureSpec);
        boolean shouldBeMeasuredFirst = thirdView.getVisibility() != View.GONE;//优先级最高，最先测量
        boolean shouldBeMeasuredSecond = secondView.getVisibility() != View.GONE;//优先级第二
        boolean shouldBeMeasuredThird = firstView.getVisibility() != View.GONE;//优先级最低，只使用剩余宽度
        // The params names follow the order of measuring, not position: firstLp belongs to
        // thirdView and thirdLp belongs to firstView.
        LayoutParams firstLp = (LayoutParams) thirdView.getLayoutParams();
        LayoutParams secondLp = (LayoutParams) secondView.getLayoutParams();
        LayoutParams thirdLp = (LayoutParams) firstView.getLayoutParams();

        if (shouldBeMeasuredFirst) {
            // A visible right view may take up to the full width minus its own margins; a GONE
            // view is measured at zero width.
            thirdView.measure(MeasureSpec.makeMeasureSpec(max - firstLp.leftMargin - firstLp.rightMargin, MeasureSpec.AT_MOST),heightMeasureSpec);
        } else {
            thirdView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), heightMeasureSpec);
        }

        int width2;//剩余宽度
        // Example: with max 300, the right view measured at 80 with margins 10 and 10, and middle
        // margins 5 and 5, width2 is 300 - 80 - 20 - 10 = 190. If the result is zero or less, both
        // other views get zero width.
        if ((width2 = max - thirdView.getMeasuredWidth() - firstLp.leftMargin - firstLp.rightMargin - secondLp.rightMargin - secondLp.leftMargin)<= 0) {
            secondView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), heightMeasureSpec);
            firstView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), heightMeasureSpec);
        } else {
            if (shouldBeMeasuredSecond) {
                secondView.measure(MeasureSpec.makeMeasureSpec(width2, MeasureSpec.AT_MOST), heightMeasureSpec);
            } else {
                secondView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), heightMeasureSpec);
            }

            int width3;
            // Continuing the example: a middle view measured at 120 and left margins of 8 and 0
            // leave width3 = 62. The left view gets it only if that is positive and the view is
            // not GONE.
            if ((width3 = width2 - secondView.getMeasuredWidth() - thirdLp.rightMargin - thirdLp.leftMargin) > 0 && shouldBeMeasuredThird) {
                firstView.measure(MeasureSpec.makeMeasureSpec(width3, MeasureSpec.AT_MOST), heightMeasureSpec);
            } else {
                firstView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // super.onLayout first places the children by FrameLayout rules; the layout calls below
        // overwrite those positions.
        super.onLayout(changed, l, t, r, b);

        int view1Width = firstView.getMeasuredWidth();//测量后的实际视图宽度
        int view2Width = secondView.getMeasuredWidth();
        int view3Width = thirdView.getMeasuredWidth();
        int contentHeight = b - t;

        LayoutParams layoutParams1 = (LayoutParams) firstView.getLayoutParams();
        LayoutParams layoutParams2 = (LayoutParams) secondView.getLayoutParams();
        LayoutParams layoutParams3 = (LayoutParams) thirdView.getLayoutParams();

        // A view measured at zero width is skipped and does not push later views right. Each x is
        // built only from margins and previous right edges, and y centers the view in the full
        // height b - t.
        if (view1Width > 0) {
            int x = layoutParams1.leftMargin;
            int y = (contentHeight - firstView.getMeasuredHeight()) >> 1;
            firstView.layout(x, y, x + view1Width, y + firstView.getMeasuredHeight());
        }

        if (view2Width > 0) {
            int space = 0;
            if (view1Width > 0) {
                space = firstView.getRight() + layoutParams1.rightMargin;
            }
            int x = space + layoutParams2.leftMargin;//左侧没有View的话直接用左边距，否则紧跟在左侧View之后
            int y = (contentHeight - secondView.getMeasuredHeight()) >> 1;
            secondView.layout(x, y, x + view2Width, y + secondView.getMeasuredHeight());
        }

        // The right view follows the nearest view to its left that had non-zero width, or starts
        // at its own left margin if neither did.
        if (view3Width > 0) {
            int space = 0;
            if (view2Width > 0) {
                space = secondView.getRight() + layoutParams2.rightMargin;//紧跟在左侧最近的可见View之后
            } else if (view1Width > 0) {
                space = firstView.getRight() + layoutParams1.rightMargin;
            }
            int x = space + layoutParams3.leftMargin;
            int y = (contentHeight - thirdView.getMeasuredHeight()) >> 1;
            thirdView.layout(x, y, x + view3Width, y + thirdView.getMeasuredHeight());
        }
    }
}
