package com.velrono.android.basicarc.controller;

import android.content.Context;

import com.velrono.android.basicarc.util.VelronoLog;

/**
 * Start work that waits until the main screen is visible. The device fingerprint service
 * (TongDun) that it started is not part of this build, so it only records the call.
 */
public class LaunchOptimize {

    private static boolean sDone = false;

    public static synchronized void runAfterMainVisible(Context context) {
        if (sDone || context == null) {
            return;
        }
        sDone = true;
        VelronoLog.d("LaunchOptimize", "runAfterMainVisible");
    }
}
