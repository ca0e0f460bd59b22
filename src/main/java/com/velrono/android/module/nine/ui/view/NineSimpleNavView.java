/*
 * A navigation bar with a left icon and a bottom line. Taps on the icon go to the
 * OnViewClickListener if one is set. scrollChange shows the line only when the offset is exactly
 * at its maximum.
 */
package com.velrono.android.module.nine.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velrono.android.basicarc.util.ViewUtils;
import com.velrono.android.lib.R;

public class NineSimpleNavView extends RelativeLayout {

    private ImageView mIvLeft;
    private View mBottomLine;
    private OnViewClickListener mViewClickListener;

    public NineSimpleNavView(@NonNull Context context) {
        this(context, null);
    }

    public NineSimpleNavView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineSimpleNavView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_nine_navigation, this);
        mIvLeft = (ImageView) ViewUtils.findView(this, R.id.leftIcon);
        mBottomLine = ViewUtils.findView(this, R.id.line);

        mIvLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, and with no listener the tap does nothing.
                if (mViewClickListener != null) {
                    mViewClickListener.onLeftImageClick();
                }
            }
        });
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.mViewClickListener = listener;
    }

    /**
     * A maxY of zero or less is ignored. Otherwise the line shows only when y equals maxY. For
     * example, y = 43 of 44 gives about 0.977 and hides the line, and y = 88 gives 2.0 and hides
     * it too.
     */
    public void scrollChange(int y, int maxY) {
        if (maxY <= 0) {
            return;
        }
        float ratio = y / ((float) maxY);
        if (ratio == 1.0f) {
            mBottomLine.setVisibility(VISIBLE);
        } else {
            mBottomLine.setVisibility(GONE);
        }
    }

    public interface OnViewClickListener {
        void onLeftImageClick();
    }

}
