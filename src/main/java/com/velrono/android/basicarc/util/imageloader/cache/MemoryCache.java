package com.velrono.android.basicarc.util.imageloader.cache;

import android.support.v4.util.LruCache;

import com.velrono.android.basicarc.util.imageloader.bitmap_recycle.BitmapPool;
import com.velrono.android.basicarc.util.imageloader.implement.ImageData;

/**
 * The decoded images, bounded in bytes, least recently used first out.
 */
public class MemoryCache {
    private final LruCache<String, ImageData> mCache;
    private final BitmapPool mBitmapPool;

    public MemoryCache(int maxSize, BitmapPool bitmapPool) {
        mBitmapPool = bitmapPool;
        mCache = new LruCache<String, ImageData>(Math.max(1, maxSize)) {
            @Override
            protected int sizeOf(String key, ImageData value) {
                return Math.max(1, value.computeSize());
            }
        };
    }

    public ImageData get(String key) {
        ImageData data = mCache.get(key);
        if (data != null && data.isEmpty()) {
            mCache.remove(key);
            return null;
        }
        return data;
    }

    public void put(String key, ImageData data) {
        if (key == null || data == null || data.isEmpty()) {
            return;
        }
        mCache.put(key, data);
    }

    public boolean contains(String key) {
        return get(key) != null;
    }

    public void clear() {
        mCache.evictAll();
        mBitmapPool.clearMemory();
    }
}
