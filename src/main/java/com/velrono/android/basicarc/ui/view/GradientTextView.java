package com.velrono.android.basicarc.ui.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文字可用横向渐变色，背景可用渐变色和圆角
 */
public class GradientTextView extends TextView {

    private int mStartColor;
    private int mEndColor;
    private boolean mHasGradient;

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGradientColor(int startColor, int endColor) {
        mStartColor = startColor;
        mEndColor = endColor;
        mHasGradient = true;
        applyGradient(getWidth());
        invalidate();
    }

    public void clearGradientColor() {
        mHasGradient = false;
        getPaint().setShader(null);
        invalidate();
    }

    /**
     * @param colors 背景渐变色（一个颜色时为纯色）
     * @param radii  8 个圆角半径，顺序同 GradientDrawable.setCornerRadii
     */
    public void setGradientBackgroundColor(int[] colors, float[] radii) {
        GradientDrawable drawable;
        if (colors.length >= 2) {
            drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        } else {
            drawable = new GradientDrawable();
            drawable.setColor(colors.length == 1 ? colors[0] : 0);
        }
        if (radii != null && radii.length == 8) {
            drawable.setCornerRadii(radii);
        }
        setBackgroundDrawable(drawable);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyGradient(w);
    }

    private void applyGradient(int width) {
        if (!mHasGradient || width <= 0) {
            return;
        }
        getPaint().setShader(new LinearGradient(0, 0, width, 0, mStartColor, mEndColor, Shader.TileMode.CLAMP));
    }
}
