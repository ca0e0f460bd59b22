/*
 * Lays out up to three text labels in one row, with the right label getting first claim on width.
 * updateInfo shows or hides each label by whether its string is empty. onMeasure then sizes right,
 * middle and left in that order, each from the width the earlier ones left over. onLayout places
 * left and middle from the left edge, pins right near the right edge and centres all three
 * vertically; labels that are hidden or squeezed to zero width are not moved.
 */
package com.velrono.android.module.coupon.search.result.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.velrono.android.basicarc.ui.view.TangFontTextView;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;

/**
 * 搜索结果页商品底部view
 * 左边最多显示一个
 * 中间最多显示一个
 * 右边优先占用宽度
 */
public class CouponSearchProductBottomView extends RelativeLayout {

    private LayoutInflater mInflater;
    private TangFontTextView mLeftView;
    private TangFontTextView mMiddleView;
    private TangFontTextView mRightView;

    public CouponSearchProductBottomView(@NonNull Context context) {
        super(context);
        initContentView(context);
    }

    public CouponSearchProductBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initContentView(context);
    }

    public CouponSearchProductBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContentView(context);
    }

    /**
     * Inflates the three-label layout into this view and caches its children. If
     * LayoutInflater.from throws AssertionError, the error is printed and the three fields stay
     * null, so the other methods rely on this inflation having succeeded.
     */
    private void initContentView(Context context) {
        try {
            mInflater = LayoutInflater.from(context);
        } catch (AssertionError e) {
            e.printStackTrace();
            return;
        }
        mInflater.inflate(R.layout.item_coupon_search_result_right_priority_view, this);
        mLeftView = findViewById(R.id.left);
        mMiddleView = findViewById(R.id.middle);
        mRightView = findViewById(R.id.right);
    }

    /**
     * @param left 可为null
     * @param middle 可为null
     * @param right 可为null
     */
    public void updateInfo(String left, String middle, String right) {
        // Each label is shown with its text when non-empty and set GONE on null or empty input;
        // onMeasure turns GONE into a zero-width measurement.
        if(!TextUtils.isEmpty(left)) {
            mLeftView.setVisibility(View.VISIBLE);
            mLeftView.setText(left);
        } else {
            mLeftView.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(middle)) {
            mMiddleView.setVisibility(View.VISIBLE);
            mMiddleView.setText(middle);
        } else {
            mMiddleView.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(right)) {
            mRightView.setVisibility(View.VISIBLE);
            mRightView.setText(right);
        } else {
            mRightView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // RelativeLayout sets this view's own measured size first, then the three children are
        // measured again below so their widths follow the priority order.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        boolean isRightOpen = mRightView.getVisibility() != View.GONE;
        boolean isMiddleOpen = mMiddleView.getVisibility() != View.GONE;
        boolean isLeftOpen = mLeftView.getVisibility() != View.GONE;

        LayoutParams rightParams = (LayoutParams) mRightView.getLayoutParams();
        LayoutParams middleParams = (LayoutParams) mMiddleView.getLayoutParams();
        LayoutParams leftParams = (LayoutParams) mLeftView.getLayoutParams();

        // Right is measured first against the full width minus its own margins, so it may take up
        // to the whole row.
        if (isRightOpen) {
            mRightView.measure(MeasureSpec.makeMeasureSpec(widthSize - rightParams.leftMargin - rightParams.rightMargin, MeasureSpec.AT_MOST), heightMeasureSpec);
        } else {
            mRightView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), heightMeasureSpec);
        }

        // Width left for middle and left is the total minus right's width and the margins of right
        // and middle, which are counted even when those views are hidden. Example: width 300,
        // right 120, right margins 5+5, middle margins 4+4 gives 300-120-10-8 = 162.
        int remainSize = widthSize - mRightView.getMeasuredWidth() - rightParams.leftMargin - rightParams.rightMargin - middleParams.rightMargin - middleParams.leftMargin;
        // With no room left after right, middle and left are both forced to zero width.
        if(remainSize <= 0) {
            mMiddleView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), heightMeasureSpec);
            mLeftView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), heightMeasureSpec);
        } else {
            if(isMiddleOpen) {
                mMiddleView.measure(MeasureSpec.makeMeasureSpec(remainSize, MeasureSpec.AT_MOST), heightMeasureSpec);
            } else {
                mMiddleView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), heightMeasureSpec);
            }

            // Continuing the example, a middle of width 100 with left margins 3+3 leaves 162-100-6
            // = 56 as left's upper bound. Zero or less gives left zero width.
            remainSize = remainSize - mMiddleView.getMeasuredWidth() - leftParams.rightMargin - leftParams.leftMargin;
            if(remainSize > 0) {
                if (isLeftOpen) {
                    mLeftView.measure(MeasureSpec.makeMeasureSpec(remainSize, MeasureSpec.AT_MOST), heightMeasureSpec);
                } else {
                    mLeftView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), heightMeasureSpec);
                }
            } else {
                mLeftView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int leftWidth = mLeftView.getMeasuredWidth();
        int middleWidth = mMiddleView.getMeasuredWidth();
        int rightWidth = mRightView.getMeasuredWidth();
        int height = b - t;

        LayoutParams leftParams = (LayoutParams) mLeftView.getLayoutParams();
        LayoutParams middleParams = (LayoutParams) mMiddleView.getLayoutParams();
        LayoutParams rightParams = (LayoutParams) mRightView.getLayoutParams();

        // A zero measured width means hidden or squeezed out in onMeasure, so that child is not
        // moved. Each child is centred vertically by halving the spare height.
        if(leftWidth > 0) {
            int left = leftParams.leftMargin;
            int top = (height - mLeftView.getMeasuredHeight()) >> 1;
            mLeftView.layout(left, top, left+leftWidth, top + mLeftView.getMeasuredHeight());
        }

        if(middleWidth > 0) {
            // Middle starts after left's right edge plus left's right margin and its own left
            // margin. mLeftView.getRight() is read here, so left must be laid out before middle;
            // without a left label, middle starts at its own left margin.
            int left = middleParams.leftMargin + (leftWidth > 0? mLeftView.getRight() + leftParams.rightMargin : 0);
            int top = (height - mMiddleView.getMeasuredHeight()) >> 1;
            mMiddleView.layout(left, top, left+middleWidth, top + mMiddleView.getMeasuredHeight());
        }

        if(rightWidth > 0) {
            int right = (middleWidth > 0 ? mMiddleView.getRight() + middleParams.rightMargin : (leftWidth > 0? mLeftView.getRight() + leftParams.rightMargin : 0));
            int left = rightParams.leftMargin;
            int top = (height - mRightView.getMeasuredHeight()) >> 1;
            // Right is anchored to this view's width minus 10dp, whatever the positions of left and middle.
            mRightView.layout((r - l) - rightWidth - Utils.dip2px(10), top, (r - l) - Utils.dip2px(10), top + mRightView.getMeasuredHeight());
        }
    }
}
