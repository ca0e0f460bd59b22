package com.velrono.widget.apng;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.IOException;

/**
 * Plays an animated PNG: shows its composed frames in turn, for the number of plays it asks
 * (0 for ever). It starts by itself when first drawn.
 */
public class ApngDrawable extends Drawable implements Animatable, Runnable {
    private final ApngDecoder.Result mResult;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int mFrameIndex;
    private int mPlayCount;
    private boolean mRunning;
    private boolean mStartedOnce;

    public ApngDrawable(String path) throws IOException {
        this(ApngDecoder.readFile(path));
    }

    public ApngDrawable(byte[] bytes) throws IOException {
        this(ApngDecoder.decode(bytes));
    }

    private ApngDrawable(ApngDecoder.Result result) {
        mResult = result;
    }

    /**
     * A drawable of the same frames with its own play state, for another view.
     */
    public ApngDrawable cloneSelf() {
        return new ApngDrawable(mResult);
    }

    public int getWidth() {
        return mResult.width;
    }

    public int getHeight() {
        return mResult.height;
    }

    public int getFrameCount() {
        return mResult.frames.size();
    }

    public int getAllocationByteCount() {
        int size = 0;
        for (Bitmap b : mResult.frames) {
            size += b.getAllocationByteCount();
        }
        return size;
    }

    @Override
    public int getIntrinsicWidth() {
        return mResult.width;
    }

    @Override
    public int getIntrinsicHeight() {
        return mResult.height;
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap frame = mResult.frames.get(Math.min(mFrameIndex, mResult.frames.size() - 1));
        if (!frame.isRecycled()) {
            canvas.drawBitmap(frame, null, getBounds(), mPaint);
        }
        if (!mStartedOnce) {
            mStartedOnce = true;
            start();
        }
    }

    @Override
    public void start() {
        if (mRunning || mResult.frames.size() <= 1) {
            return;
        }
        if (mResult.numPlays > 0 && mPlayCount >= mResult.numPlays) {
            mFrameIndex = 0;
            invalidateSelf();
        }
        mRunning = true;
        mPlayCount = 0;
        scheduleSelf(this, SystemClock.uptimeMillis() + mResult.delays.get(mFrameIndex));
    }

    @Override
    public void stop() {
        mRunning = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public void run() {
        if (!mRunning) {
            return;
        }
        int next = mFrameIndex + 1;
        if (next >= mResult.frames.size()) {
            mPlayCount++;
            if (mResult.numPlays > 0 && mPlayCount >= mResult.numPlays) {
                mRunning = false;
                return;
            }
            next = 0;
        }
        mFrameIndex = next;
        invalidateSelf();
        scheduleSelf(this, SystemClock.uptimeMillis() + mResult.delays.get(mFrameIndex));
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (!visible) {
            stop();
        } else if (restart || changed) {
            if (restart) {
                mFrameIndex = 0;
            }
            if (mStartedOnce) {
                start();
            }
        }
        return changed;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
