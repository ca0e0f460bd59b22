/*
 * Singleton holder for a DiskLruDataCache that stores JSON strings by key; put and get pass
 * straight through to that cache.
 */
package com.velrono.android.module.coupon.search.footprintcatcher;

import com.velrono.android.basicarc.interceptcatcher.DiskLruDataCache;
import com.velrono.android.basicarc.interceptcatcher.interfaces.IDataCache;

public class CouponSearchFootprintCatchDataCenter {

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes (100 MiB), passed to the DiskLruDataCache constructor
     * as its size bound.
     */
    private static final long CACHE_MAX_SIZE = 100L * 1024 * 1024;

    private IDataCache mDataCache;

    /**
     * The JVM loads Holder on the first getInstance call, so the constructor runs once, lazily.
     */
    private static class Holder {
        private static final CouponSearchFootprintCatchDataCenter mInstance = new CouponSearchFootprintCatchDataCenter();
    }

    private CouponSearchFootprintCatchDataCenter() {
        mDataCache = new DiskLruDataCache(CACHE_MAX_SIZE);
    }

    public static CouponSearchFootprintCatchDataCenter getInstance() {
        return Holder.mInstance;
    }

    public void put(String key, String jsonString) {
        mDataCache.put(key, jsonString);
    }

    public String get(String key) {
        return mDataCache.get(key);
    }
}
