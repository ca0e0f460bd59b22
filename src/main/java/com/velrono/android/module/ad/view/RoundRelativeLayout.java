package com.velrono.android.module.ad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose children are clipped to rounded corners (left-top, right-top,
 * right-bottom, left-bottom radii in pixels).
 */
public class RoundRelativeLayout extends RelativeLayout {

    private final float[] mRadii = new float[8];
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private boolean mHasCorner = false;

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setCorner(int leftTop, int rightTop, int rightBottom, int leftBottom) {
        mRadii[0] = mRadii[1] = leftTop;
        mRadii[2] = mRadii[3] = rightTop;
        mRadii[4] = mRadii[5] = rightBottom;
        mRadii[6] = mRadii[7] = leftBottom;
        mHasCorner = leftTop > 0 || rightTop > 0 || rightBottom > 0 || leftBottom > 0;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!mHasCorner) {
            super.dispatchDraw(canvas);
            return;
        }
        int save = canvas.save();
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, mRadii, Path.Direction.CW);
        canvas.clipPath(mPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
