package com.velrono.android.basicarc.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 圆角背景的 TextView：纯色（setSolid）或图片（setBackgroundImage）填充
 */
public class RoundCornerTextView extends TextView {

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mCorner;
    private int mSolid;
    private Bitmap mBackgroundImage;

    public RoundCornerTextView(Context context) {
        this(context, null);
    }

    public RoundCornerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCorner(float corner) {
        mCorner = corner;
        invalidate();
    }

    public void setSolid(int color) {
        mSolid = color;
        invalidate();
    }

    public void setBackgroundImage(Bitmap bitmap) {
        mBackgroundImage = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        float radius = Math.min(mCorner, Math.min(getWidth(), getHeight()) / 2f);
        if (mBackgroundImage != null && !mBackgroundImage.isRecycled() && getWidth() > 0 && getHeight() > 0) {
            BitmapShader shader = new BitmapShader(mBackgroundImage, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            matrix.setScale(getWidth() / (float) mBackgroundImage.getWidth(),
                    getHeight() / (float) mBackgroundImage.getHeight());
            shader.setLocalMatrix(matrix);
            mBgPaint.setShader(shader);
            canvas.drawRoundRect(mRect, radius, radius, mBgPaint);
            mBgPaint.setShader(null);
        } else if (mSolid != 0) {
            mBgPaint.setColor(mSolid);
            canvas.drawRoundRect(mRect, radius, radius, mBgPaint);
        }
        super.onDraw(canvas);
    }
}
