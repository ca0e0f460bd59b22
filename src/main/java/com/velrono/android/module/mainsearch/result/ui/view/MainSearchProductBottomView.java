/*
 * Lays out up to three texts, left, middle and right, in one row, and hides each text whose value
 * is empty. Measuring gives the right text first claim on the width, then the middle text gets
 * what remains and the left text gets what is left after that; a text with no room is measured at
 * zero width. Layout centres each text vertically, places left and middle from the start edge in
 * that order, and pins the right text 10dp from the end edge.
 */
package com.velrono.android.module.mainsearch.result.ui.view;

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

public class MainSearchProductBottomView extends RelativeLayout {

    private TangFontTextView mLeftView;
    private TangFontTextView mMiddleView;
    private TangFontTextView mRightView;
    private LayoutInflater mInflater;

    public MainSearchProductBottomView(@NonNull Context context) {
        super(context);
        initContentView(context);
    }

    public MainSearchProductBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initContentView(context);
    }

    public MainSearchProductBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContentView(context);
    }

    /**
     * LayoutInflater.from throws AssertionError when no inflater service is available; the error
     * is printed and no child views are inflated.
     */
    private void initContentView(Context context) {
        try {
            mInflater = LayoutInflater.from(context);
        } catch (AssertionError e) {
            e.printStackTrace();
            return;
        }
        mInflater.inflate(R.layout.item_main_search_result_right_priority_view, this);
        mLeftView = (TangFontTextView) findViewById(R.id.left);
        mMiddleView = (TangFontTextView) findViewById(R.id.middle);
        mRightView = (TangFontTextView) findViewById(R.id.right);
    }

    /**
     * Each null or empty text becomes GONE, which onMeasure treats as zero width, so that the
     * other texts get its space.
     */
    public void updateInfo(String left, String middle, String right) {
        if (!TextUtils.isEmpty(left)) {
            mLeftView.setVisibility(VISIBLE);
            mLeftView.setText(left);
        } else {
            mLeftView.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(middle)) {
            mMiddleView.setVisibility(VISIBLE);
            mMiddleView.setText(middle);
        } else {
            mMiddleView.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(right)) {
            mRightView.setVisibility(VISIBLE);
            mRightView.setText(right);
        } else {
            mRightView.setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets this view's own size; the children are then measured again below,
        // and those widths replace what super gave them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        boolean rightViewVisable = mRightView.getVisibility() != View.GONE;
        boolean middleViewVisable = mMiddleView.getVisibility() != View.GONE;
        boolean leftViewVisable = mLeftView.getVisibility() != View.GONE;
        LayoutParams rightLayoutParams = (LayoutParams) mRightView.getLayoutParams();
        LayoutParams middleParams = (LayoutParams) mMiddleView.getLayoutParams();
        LayoutParams leftParams = (LayoutParams) mLeftView.getLayoutParams();

        int availableSize = 0;

        if (rightViewVisable) {
            int hintMaxSize = widthSize - rightLayoutParams.leftMargin - rightLayoutParams.rightMargin;
            mRightView.measure(MeasureSpec.makeMeasureSpec(hintMaxSize, MeasureSpec.AT_MOST), heightMeasureSpec);
        } else {
            mRightView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), heightMeasureSpec);
        }

        // Example: with width 300, right margins of 0, middle margins of 4 and 4, and a right text
        // measuring 80, the space left is 300 - 80 - 8 = 212; a middle text measuring 150 and left
        // margins of 4 and 4 leave the left text at most 212 - 150 - 8 = 54.
        availableSize = widthSize - mRightView.getMeasuredWidth() - rightLayoutParams.leftMargin - rightLayoutParams.rightMargin - middleParams.rightMargin - middleParams.leftMargin;

        // When the right text fills the row, the middle and left texts both get zero width.
        if (availableSize <= 0) {
            mMiddleView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), heightMeasureSpec);
            mLeftView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), heightMeasureSpec);
            return;
        }

        if (middleViewVisable) {
            int regionManSize = availableSize;
            mMiddleView.measure(MeasureSpec.makeMeasureSpec(regionManSize, MeasureSpec.AT_MOST), heightMeasureSpec);
        } else {
            mMiddleView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), heightMeasureSpec);
        }

        availableSize = availableSize - mMiddleView.getMeasuredWidth() - leftParams.rightMargin - leftParams.leftMargin;

        // The left text is measured at zero when no width remains or when it is GONE.
        if (availableSize > 0 && leftViewVisable) {
            mLeftView.measure(MeasureSpec.makeMeasureSpec(availableSize, MeasureSpec.AT_MOST), heightMeasureSpec);
        } else {
            mLeftView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // RelativeLayout positions the children first; the texts with a measured width above zero
        // are then placed again by the code below.
        super.onLayout(changed, l, t, r, b);

        int leftWidth = 0;
        leftWidth = mLeftView.getMeasuredWidth();
        int middleWidth = mMiddleView.getMeasuredWidth();
        int rightWidth = mRightView.getMeasuredWidth();

        int measuredHeight = b - t;

        LayoutParams leftParams = (LayoutParams) mLeftView.getLayoutParams();
        LayoutParams middleParams = (LayoutParams) mMiddleView.getLayoutParams();
        LayoutParams rightParams = (LayoutParams) mRightView.getLayoutParams();

        if (leftWidth >0) {
            int left = leftParams.leftMargin;
            // Shifting right by one halves the spare height, which centres the text vertically.
            int top = (measuredHeight - mLeftView.getMeasuredHeight()) >> 1;
            mLeftView.layout(left, top, left + leftWidth, top + mLeftView.getMeasuredHeight());
        }
        if (middleWidth > 0) {
            // The middle text starts after the left text's right edge plus its right margin, or
            // only at its own left margin when the left text has zero width.
            int lastWidth = leftWidth > 0 ? mLeftView.getRight() + leftParams.rightMargin : 0;
            int left = middleParams.leftMargin + lastWidth;

            int top = (measuredHeight - mMiddleView.getMeasuredHeight()) >> 1;
            mMiddleView.layout(left, top, left + middleWidth, top + mMiddleView.getMeasuredHeight());
        }
        if (rightWidth > 0) {
            int lastWidth = 0;
            if (middleWidth > 0) {
                lastWidth += mMiddleView.getRight() + middleParams.rightMargin;
            } else if (leftWidth > 0) {
                lastWidth += mLeftView.getRight() + leftParams.rightMargin;
            }

            int left = rightParams.leftMargin + lastWidth;

            int top = (measuredHeight - mRightView.getMeasuredHeight()) >> 1;
            // The right text is placed so its right edge sits 10dp left of this view's right edge,
            // whatever the other texts' widths.
            mRightView.layout(r - l - rightWidth - Utils.dip2px(10.0F), top, r - l - Utils.dip2px(10.0F), top + mRightView.getMeasuredHeight());
        }
    }
}
