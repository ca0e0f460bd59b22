package com.velrono.android.basicarc.util;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's own logger: every module logs through it (android.util.Log underneath).
 */
public class VelronoLog {
    public static final int VERBOSE = Log.VERBOSE;
    public static final int DEBUG = Log.DEBUG;
    public static final int INFO = Log.INFO;
    public static final int WARN = Log.WARN;
    public static final int ERROR = Log.ERROR;

    private static final String TAG_PREFIX = "Velrono_";

    private static final Map<String, Long> sBeginTimes = new HashMap<String, Long>();

    public static boolean isLoggable(String tag, int level) {
        return true;
    }

    public static void v(String tag, String msg) {
        Log.v(TAG_PREFIX + tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(TAG_PREFIX + tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(TAG_PREFIX + tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(TAG_PREFIX + tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(TAG_PREFIX + tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(TAG_PREFIX + tag, String.valueOf(msg), tr);
    }

    /**
     * Marks the start of a timed step; the next begin of the same tag logs the time in between.
     */
    public static void begin(String tag) {
        long now = System.currentTimeMillis();
        Long last;
        synchronized (sBeginTimes) {
            last = sBeginTimes.put(tag, now);
        }
        if (last != null) {
            d(tag, "since last begin: " + (now - last) + "ms");
        } else {
            d(tag, "begin");
        }
    }
}
