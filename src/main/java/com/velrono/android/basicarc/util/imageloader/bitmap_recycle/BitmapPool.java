package com.velrono.android.basicarc.util.imageloader.bitmap_recycle;

import android.graphics.Bitmap;

/**
 * Bitmaps kept for reuse as decode targets.
 */
public interface BitmapPool {
    /**
     * A cleared bitmap of exactly this size and config, or null.
     */
    Bitmap get(int width, int height, Bitmap.Config config);

    /**
     * Keeps a bitmap nobody shows any more; returns whether it was kept.
     */
    boolean put(Bitmap bitmap);

    void clearMemory();
}
