package com.velrono.android.basicarc.interceptcatcher.interfaces;

/**
 * Captured texts by key.
 */
public interface IDataCache {
    void put(String key, String value);

    String get(String key);
}
