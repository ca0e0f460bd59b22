package com.velrono.android.basicarc.util.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.velrono.android.basicarc.util.imageloader.implement.ImageData;

/**
 * A decoded still image.
 */
public class BitmapData implements ImageData<Bitmap> {
    private static final int FADE_DURATION = 200;

    /**
     * Null when decoding failed; the instance then reports empty.
     */
    private final Bitmap mBitmap;

    public BitmapData(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    @Override
    public boolean isRecyclable() {
        return true;
    }

    @Override
    public int computeSize() {
        return mBitmap == null ? 0 : mBitmap.getAllocationByteCount();
    }

    @Override
    public boolean isEmpty() {
        return mBitmap == null || mBitmap.isRecycled();
    }

    @Override
    public void displayContent(ImageView imageView, ImageRequestConfig config, boolean force) {
        if (imageView == null) {
            return;
        }
        imageView.setImageBitmap(mBitmap);
        if (!force && config != null && config.getRenderType() == 1) {
            AlphaAnimation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(FADE_DURATION);
            imageView.startAnimation(fade);
        }
    }

    @Override
    public Bitmap getData() {
        return mBitmap;
    }

    @Override
    public Type getType() {
        return Type.BITMAP;
    }

    @Override
    public Drawable getDrawable() {
        return mBitmap == null ? null : new BitmapDrawable(mBitmap);
    }

    @Override
    public int getHeight() {
        return mBitmap == null ? 0 : mBitmap.getHeight();
    }

    @Override
    public int getWidth() {
        return mBitmap == null ? 0 : mBitmap.getWidth();
    }
}
