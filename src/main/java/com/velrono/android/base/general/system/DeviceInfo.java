package com.velrono.android.base.general.system;

import android.os.Build;

/**
 * Facts about the device, read once at start.
 */
public class DeviceInfo {

    private String mModel;
    private String mManufacturer;
    private int mSdkInt;

    DeviceInfo() {
    }

    public void init() {
        mModel = Build.MODEL;
        mManufacturer = Build.MANUFACTURER;
        mSdkInt = Build.VERSION.SDK_INT;
    }

    public String getModel() {
        return mModel;
    }

    public String getManufacturer() {
        return mManufacturer;
    }

    public int getSdkInt() {
        return mSdkInt;
    }
}
