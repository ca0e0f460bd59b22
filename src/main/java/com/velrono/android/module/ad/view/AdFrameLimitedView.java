package com.velrono.android.module.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The frame of a limited-sale ad (frame type "5"): the regular frame with its own paddings.
 */
public class AdFrameLimitedView extends AdFrameView {

    public AdFrameLimitedView(Context context) {
        this(context, null);
    }

    public AdFrameLimitedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Title inset from the top and left, the subtitle's distance below the title, and the
     * right inset of the texts.
     */
    public void setUiStyle(int paddingTop, int paddingLeft, int subTitleTopMargin, int paddingRight) {
        setUiStyle(paddingTop, paddingLeft, subTitleTopMargin);
        if (mTvTitle != null && mTvTitle.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTvTitle.getLayoutParams();
            lp.rightMargin = paddingRight;
            mTvTitle.setLayoutParams(lp);
        }
    }
}
