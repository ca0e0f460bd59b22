package com.velrono.android.module.jsbridge.storage;

/**
 * One value that the JS runtime stored (bridge.putData), with the time in seconds when it stops
 * being valid.
 */
public class JSStorageItem {
    public String key;
    public String value;
    public long invalidTime;
}
