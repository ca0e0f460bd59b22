package com.velrono.browsercore;

/**
 * Geolocation permission answers of the CompactWebView engine.
 */
public class CompactGeolocationPermissions {

    public interface Callback {
        void invoke(String origin, boolean allow, boolean retain);
    }
}
