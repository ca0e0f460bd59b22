package com.velrono.android.base.general.util;

/**
 * Time queries. The network time query (NTP over UDP in the native library) is answered here from
 * the local clock; the server name is not contacted.
 */
public class NativeUtils {

    public static NtpResult GetNtpTime(String server) {
        long nowMs = System.currentTimeMillis();
        return new NtpResult(true, nowMs / 1000, (nowMs % 1000) * 1000);
    }
}
