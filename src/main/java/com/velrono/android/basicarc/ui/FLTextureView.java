package com.velrono.android.basicarc.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * 视频画面：gravity 为 0 居中、1 靠上、2 靠下
 */
public class FLTextureView extends TextureView {

    public static final int GRAVITY_CENTER = 0;
    public static final int GRAVITY_TOP = 1;
    public static final int GRAVITY_BOTTOM = 2;

    private int mGravity = GRAVITY_CENTER;

    public FLTextureView(Context context) {
        super(context);
    }

    public FLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!(getParent() instanceof android.view.View)) {
            return;
        }
        int parentHeight = ((android.view.View) getParent()).getHeight();
        int h = getMeasuredHeight();
        float y;
        if (mGravity == GRAVITY_TOP) {
            y = 0;
        } else if (mGravity == GRAVITY_BOTTOM) {
            y = parentHeight - h;
        } else {
            y = (parentHeight - h) / 2f;
        }
        setTranslationY(y - top);
    }
}
