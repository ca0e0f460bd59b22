package com.velrono.android.basicarc.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 四角之一的遮罩：用背景色画出圆角外侧，使矩形内容看起来是圆角。
 * 所在的角按它在父布局中的位置判断。
 */
public class MaskCornerView extends View {

    private static final int DEFAULT_RADIUS_DP = 4;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final int mRadius;

    public MaskCornerView(Context context) {
        this(context, null);
    }

    public MaskCornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = (int) (DEFAULT_RADIUS_DP * getResources().getDisplayMetrics().density);
        mPaint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(mRadius, widthMeasureSpec), resolveSize(mRadius, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!(getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        boolean right = getLeft() + getWidth() / 2 > parent.getWidth() / 2;
        boolean bottom = getTop() + getHeight() / 2 > parent.getHeight() / 2;
        int w = getWidth();
        int h = getHeight();
        float cx = right ? 0 : w;
        float cy = bottom ? 0 : h;
        float ox = right ? w : 0;
        float oy = bottom ? h : 0;
        mPath.reset();
        mPath.moveTo(ox, oy);
        mPath.lineTo(ox, cy);
        mPath.quadTo(ox, oy, cx, oy);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
