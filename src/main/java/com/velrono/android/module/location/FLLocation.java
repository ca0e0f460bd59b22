package com.velrono.android.module.location;

/**
 * A location fix with the result of getting it.
 */
public class FLLocation {
    private final double mLatitude;
    private final double mLongitude;
    private final long mTime;
    private final FLLocationHelper.LocationResultCode mResultCode;
    private final FLLocationHelper.LocationResultValue mResultValue;

    public FLLocation(double latitude, double longitude, long time, FLLocationHelper.LocationResultCode resultCode,
                      FLLocationHelper.LocationResultValue resultValue) {
        mLatitude = latitude;
        mLongitude = longitude;
        mTime = time;
        mResultCode = resultCode;
        mResultValue = resultValue;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public long getTime() {
        return mTime;
    }

    public FLLocationHelper.LocationResultCode getResultCode() {
        return mResultCode;
    }

    public FLLocationHelper.LocationResultValue getResultValue() {
        return mResultValue;
    }
}
