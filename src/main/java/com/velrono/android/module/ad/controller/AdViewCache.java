package com.velrono.android.module.ad.controller;

import android.util.SparseArray;

/**
 * Views of ad items by the item's id, so a later data update can reach the same view.
 */
public class AdViewCache<T> {

    private final SparseArray<T> mCache = new SparseArray<>();

    public void putCache(int id, T view) {
        mCache.put(id, view);
    }

    public T getViewById(int id) {
        return mCache.get(id);
    }

    public void clearCache() {
        mCache.clear();
    }
}
