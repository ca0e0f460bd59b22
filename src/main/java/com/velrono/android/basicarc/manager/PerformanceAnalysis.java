package com.velrono.android.basicarc.manager;

import android.os.SystemClock;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Start-up timing: how long after the process started each step happened, reported as
 * "performance" events of the action log.
 */
public class PerformanceAnalysis {

    private static final long sProcessStart = SystemClock.elapsedRealtime();

    /**
     * Milliseconds since the process started, as text.
     */
    public static String getAppDurationTime() {
        return String.valueOf(SystemClock.elapsedRealtime() - sProcessStart);
    }

    /**
     * @param duration how long the step took, in milliseconds (may be null)
     * @param appTime  when the step happened, as {@link #getAppDurationTime()} (may be null)
     */
    public static void onEvent(String step, String duration, String appTime) {
        if (TextUtils.isEmpty(step) || VelronoApplication.instance == null) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("step", step);
        if (duration != null) {
            map.put("duration", duration);
        }
        if (appTime != null) {
            map.put("app_time", appTime);
        }
        UserActLogCenter.onEvent(VelronoApplication.instance, "performance", map);
    }
}
