package com.velrono.android.module.dys.bean;

/**
 * The dynamic settings that the server returns at start-up, as it sent them.
 */
public class DysInfo {
    private final String mData;

    public DysInfo(String data) {
        mData = data;
    }

    public String getData() {
        return mData;
    }
}
