package com.velrono.android.basicarc.ui.view.customPagerIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 可横向滚动的标签栏：标题来自 getTitleList()，选中项文字高亮，下方画一条指示线
 */
public abstract class BaseFlexibleTabIndicator extends HorizontalScrollView {

    private final LinearLayout mTabLayout;

    private float mTextSize;
    private int mHighLightColor = 0xFFFF3333;
    private int mNormalColor = 0xFF333333;
    private Drawable mLineDrawable;
    private int mLineHeight;
    private int mLineDeltaWidth;
    private int mTabPaddingLeft;
    private int mTabPaddingTop;
    private int mTabPaddingRight;
    private int mTabPaddingBottom;

    protected int mCurrentItem;
    protected float mPositionOffset;

    private OnTabSelectedListener mOnTabSelectedListener;

    public BaseFlexibleTabIndicator(Context context) {
        this(context, null);
    }

    public BaseFlexibleTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        mLineHeight = (int) (2 * getResources().getDisplayMetrics().density);
        mTabLayout = new LinearLayout(context);
        mTabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public LinearLayout getTabLayout() {
        return mTabLayout;
    }

    protected abstract List<CharSequence> getTitleList();

    protected TextView createTabTextView(CharSequence title) {
        TextView textView = new TextView(getContext());
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        textView.setPadding(mTabPaddingLeft, mTabPaddingTop, mTabPaddingRight, mTabPaddingBottom);
        return textView;
    }

    /**
     * 按 getTitleList() 重建标签
     */
    public void updateView() {
        mTabLayout.removeAllViews();
        List<CharSequence> titles = getTitleList();
        if (titles != null) {
            for (int i = 0; i < titles.size(); i++) {
                final int index = i;
                TextView tab = createTabTextView(titles.get(i));
                tab.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTabClick(index);
                    }
                });
                mTabLayout.addView(tab, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        if (mCurrentItem >= mTabLayout.getChildCount()) {
            mCurrentItem = 0;
        }
        updateTabColors();
        requestLayout();
        invalidate();
    }

    /**
     * 点击标签：监听器同意（返回 true）或没有监听器时切换选中项
     */
    protected void onTabClick(int index) {
        if (mOnTabSelectedListener == null || mOnTabSelectedListener.onTabSelected(index)) {
            setCurrentItem(index);
        }
    }

    public void setCurrentItem(int index) {
        if (index < 0) {
            return;
        }
        mCurrentItem = index;
        mPositionOffset = 0;
        updateTabColors();
        scrollToTab(index);
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    protected void updateTabColors() {
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            View child = mTabLayout.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == mCurrentItem ? mHighLightColor : mNormalColor);
            }
            child.setSelected(i == mCurrentItem);
        }
    }

    protected void scrollToTab(final int index) {
        post(new Runnable() {
            @Override
            public void run() {
                View tab = mTabLayout.getChildAt(index);
                if (tab != null) {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }
        });
    }

    public void setTextSize(float textSizePx) {
        mTextSize = textSizePx;
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            View child = mTabLayout.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            }
        }
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
        updateTabColors();
    }

    public void setNormalColor(int color) {
        mNormalColor = color;
        updateTabColors();
    }

    public void setLineDrawableId(int drawableId) {
        mLineDrawable = getResources().getDrawable(drawableId);
        invalidate();
    }

    public void setLineHeight(int lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    /**
     * 指示线比标签文字宽出的像素（可为负）
     */
    public void setLineDeltaWidth(int deltaWidth) {
        mLineDeltaWidth = deltaWidth;
        invalidate();
    }

    public void setTabPadding(int left, int top, int right, int bottom) {
        mTabPaddingLeft = left;
        mTabPaddingTop = top;
        mTabPaddingRight = right;
        mTabPaddingBottom = bottom;
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            mTabLayout.getChildAt(i).setPadding(left, top, right, bottom);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mOnTabSelectedListener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mLineDrawable == null || mLineHeight <= 0) {
            return;
        }
        View tab = mTabLayout.getChildAt(mCurrentItem);
        if (tab == null) {
            return;
        }
        float center = tabCenter(tab);
        float width = lineWidth(tab);
        View next = mTabLayout.getChildAt(mCurrentItem + 1);
        if (next != null && mPositionOffset > 0) {
            center += (tabCenter(next) - center) * mPositionOffset;
            width += (lineWidth(next) - width) * mPositionOffset;
        }
        int left = (int) (center - width / 2);
        int bottom = getHeight() - getPaddingBottom();
        mLineDrawable.setState(SELECTED_STATE_SET);
        mLineDrawable.setBounds(left, bottom - mLineHeight, (int) (left + width), bottom);
        mLineDrawable.draw(canvas);
    }

    private float tabCenter(View tab) {
        return mTabLayout.getLeft() + tab.getLeft() + tab.getWidth() / 2f;
    }

    private float lineWidth(View tab) {
        float textWidth = tab.getWidth() - tab.getPaddingLeft() - tab.getPaddingRight();
        if (tab instanceof TextView) {
            TextView tv = (TextView) tab;
            textWidth = Math.min(textWidth, tv.getPaint().measureText(String.valueOf(tv.getText())));
        }
        return Math.max(0, textWidth + mLineDeltaWidth);
    }

    public interface OnTabSelectedListener {
        /**
         * @return true 表示切换到该标签
         */
        boolean onTabSelected(int index);
    }
}
