package com.velrono.android.basicarc.util.imageloader.bitmap_recycle;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A pool of reusable bitmaps, bounded in bytes; the least recently used size goes first.
 */
public class LruBitmapPool implements BitmapPool {
    private final int mMaxSize;
    private int mCurrentSize;
    private final Map<Bitmap, Integer> mSizes = new HashMap<Bitmap, Integer>();
    private final LinkedHashMap<String, List<Bitmap>> mGroups = new LinkedHashMap<String, List<Bitmap>>(16, 0.75f, true);

    public LruBitmapPool(int maxSize) {
        mMaxSize = maxSize;
    }

    private static String key(int width, int height, Bitmap.Config config) {
        return width + "x" + height + ":" + config;
    }

    @Override
    public synchronized Bitmap get(int width, int height, Bitmap.Config config) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        List<Bitmap> list = mGroups.get(key(width, height, config));
        if (list == null || list.isEmpty()) {
            return null;
        }
        Bitmap bitmap = list.remove(list.size() - 1);
        mCurrentSize -= mSizes.remove(bitmap);
        if (bitmap.isRecycled()) {
            return null;
        }
        bitmap.eraseColor(Color.TRANSPARENT);
        return bitmap;
    }

    @Override
    public synchronized boolean put(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() || !bitmap.isMutable()) {
            return false;
        }
        int size = bitmap.getAllocationByteCount();
        if (size > mMaxSize) {
            return false;
        }
        String k = key(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        List<Bitmap> list = mGroups.get(k);
        if (list == null) {
            list = new ArrayList<Bitmap>();
            mGroups.put(k, list);
        }
        list.add(bitmap);
        mSizes.put(bitmap, size);
        mCurrentSize += size;
        trimTo(mMaxSize);
        return true;
    }

    private void trimTo(int size) {
        while (mCurrentSize > size && !mGroups.isEmpty()) {
            Map.Entry<String, List<Bitmap>> eldest = mGroups.entrySet().iterator().next();
            List<Bitmap> list = eldest.getValue();
            if (list.isEmpty()) {
                mGroups.remove(eldest.getKey());
                continue;
            }
            Bitmap removed = list.remove(0);
            mCurrentSize -= mSizes.remove(removed);
            removed.recycle();
            if (list.isEmpty()) {
                mGroups.remove(eldest.getKey());
            }
        }
    }

    @Override
    public synchronized void clearMemory() {
        trimTo(0);
    }
}
