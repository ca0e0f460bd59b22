package com.velrono.android.module.location;

/**
 * Receives the location that was asked for, or a location whose result code tells why there is none.
 */
public interface FLLocationCallback {
    void onLocationChanged(FLLocation location);
}
