/*
 * A header that restyles itself as a list scrolls. The caller passes the current offset and its
 * maximum to scrollChange, which turns them into a fraction. That fraction moves the search box's
 * left margin between two dimension values, fades the title icon out and fades the background mask
 * in. Taps on the search box are passed to the listener given to setOnSearchClickListener, if
 * there is one.
 */
package com.velrono.android.module.nine.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velrono.android.basicarc.ui.view.SimpleMarqueeView;
import com.velrono.android.basicarc.util.ViewUtils;
import com.velrono.android.lib.R;

/**
 * 随列表滑动改变样式的头部view：搜索框左边距、标题图标透明度和背景遮罩透明度随滑动比例变化
 */
public class NineAnimHeaderView extends FrameLayout {

    public static final int MAX_Y = 44;

    private ImageView mIvTitle;
    private View      mSearchContent;
    private SimpleMarqueeView mSimpleMarqueeView;
    private View mBgMask;
    private OnSearchClickListener mSearchClickListener;

    public NineAnimHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public NineAnimHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineAnimHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_nine_anim_header, this);

        mIvTitle = (ImageView) ViewUtils.findView(this, R.id.titleIcon);
        mSearchContent = ViewUtils.findView(this, R.id.search_content);
        mSimpleMarqueeView = (SimpleMarqueeView) ViewUtils.findView(this, R.id.search_marquee);
        mBgMask = ViewUtils.findView(this, R.id.bg_mask);

        mSimpleMarqueeView.setDefultText(getContext().getString(R.string.nine_search_hint));

        // The listener field is read at tap time, so a listener set after init still works, and a
        // tap with no listener does nothing.
        mSearchContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSearchClickListener != null) {
                    mSearchClickListener.onSearchClick();
                }
            }
        });

    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.mSearchClickListener = listener;
    }

    /**
     * A maxY of zero or less is ignored, so the fraction never divides by zero. The fraction is
     * not clamped: a y outside 0..maxY gives a ratio outside 0..1, and that ratio reaches the
     * margin and both alpha values as is.
     */
    public void scrollChange(int y, int maxY) {
        if (maxY <= 0) {
            return;
        }
        // For example, y = 22 and maxY = 44 give a ratio of 0.5.
        float ratio = y / ((float) maxY);
        //搜索框变化
        updateSearchView(ratio);
        //标题图标
        updateMiddleView(ratio);
        //背景view
        updateBg(ratio);
    }

    private void updateSearchView(float ratio) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mSearchContent.getLayoutParams();
        int start = getResources().getDimensionPixelSize(R.dimen.sf_search_margin_left_start);
        int end = getResources().getDimensionPixelSize(R.dimen.sf_search_margin_left_end);
        // This is a linear step from start to end, truncated to int: with start 10px, end 50px and
        // ratio 0.5, the margin is 30px.
        int tempMargin = (int) (start + (end - start) * ratio);
        layoutParams.leftMargin = tempMargin;
        // The LayoutParams object is changed in place, and this call is what makes the new margin
        // take effect.
        mSearchContent.requestLayout();
    }

    private void updateMiddleView(float ratio) {
        // At ratio 0 the icon is fully opaque and the mask fully transparent, and at 1 the
        // reverse, so the two fade against each other.
        mIvTitle.setAlpha(1 - ratio);
    }

    private void updateBg(float ratio) {
        mBgMask.setAlpha(ratio);
    }

    public interface OnSearchClickListener {
        void onSearchClick();
    }

}
