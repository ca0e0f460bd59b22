package com.velrono.android.basicarc.ui.view.searchview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.android.lib.R;

/**
 * 优惠券搜索页标题栏：左侧返回、中间内容、右侧“取消”，底部一条分隔线
 */
public class CouponSearchNavigationBar extends LinearLayout {

    private final FrameLayout mContentLayout;
    private final View mBottomLine;
    private SearchBarClickListener mListener;

    public CouponSearchNavigationBar(Context context) {
        this(context, null);
    }

    public CouponSearchNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * density)));

        ImageView left = new ImageView(context);
        left.setImageResource(R.drawable.icon_back);
        left.setScaleType(ImageView.ScaleType.CENTER);
        bar.addView(left, new LayoutParams((int) (40 * density), LayoutParams.MATCH_PARENT));

        mContentLayout = new FrameLayout(context);
        bar.addView(mContentLayout, new LayoutParams(0, (int) (32 * density), 1));

        TextView right = new TextView(context);
        right.setText(R.string.search_bar_cancel);
        right.setGravity(Gravity.CENTER);
        right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        right.setTextColor(getResources().getColor(R.color.search_edit_text));
        bar.addView(right, new LayoutParams((int) (52 * density), LayoutParams.MATCH_PARENT));

        mBottomLine = new View(context);
        mBottomLine.setBackgroundColor(getResources().getColor(R.color.title_bar_line));
        addView(mBottomLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onLeftImageClick();
                }
            }
        });
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onRightViewClick();
                }
            }
        });
    }

    public void setContentView(View contentView) {
        mContentLayout.removeAllViews();
        if (contentView != null) {
            mContentLayout.addView(contentView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public void showBottomLine(boolean show) {
        mBottomLine.setVisibility(show ? VISIBLE : GONE);
    }

    public void setSearchBarClickListener(SearchBarClickListener listener) {
        mListener = listener;
    }

    /**
     * 标题栏点击回调，按需覆盖
     */
    public abstract static class SearchBarClickListener {
        public void onLeftImageClick() {
        }

        public void onRightViewClick() {
        }
    }
}
