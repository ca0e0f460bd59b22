package com.velrono.android.basicarc.util.imageloader.cache;

import android.content.Context;

/**
 * Memory for the decoded images and for the bitmap pool, as a share of the app's heap.
 */
public class MemorySizeCalculator {
    private final int mMemoryCacheSize;
    private final int mBitmapPoolSize;

    private MemorySizeCalculator(int memoryCacheSize, int bitmapPoolSize) {
        mMemoryCacheSize = memoryCacheSize;
        mBitmapPoolSize = bitmapPoolSize;
    }

    /**
     * @param fraction the heap share of the memory cache; the pool gets half of that
     */
    public static MemorySizeCalculator build(Context context, float fraction) {
        long maxMemory = Runtime.getRuntime().maxMemory();
        int memory = (int) Math.min(Integer.MAX_VALUE, maxMemory * fraction);
        return new MemorySizeCalculator(Math.max(memory, 1024 * 1024), Math.max(memory / 2, 512 * 1024));
    }

    public int getMemoryCacheSize() {
        return mMemoryCacheSize;
    }

    public int getBitmapPoolSize() {
        return mBitmapPoolSize;
    }
}
