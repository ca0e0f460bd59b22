package com.velrono.android.base.general.logger;

import android.util.Log;

/**
 * The base library's name for the app's logger ({@link com.velrono.android.basicarc.util.VelronoLog}),
 * with the forms the base library calls.
 */
public class VelronoLog extends com.velrono.android.basicarc.util.VelronoLog {

    public static void w(String tag, String msg, Throwable tr) {
        Log.w("Velrono_" + tag, String.valueOf(msg), tr);
    }

    /**
     * @param force log even where verbose logging is off (crash reports)
     */
    public static void e(String tag, String msg, boolean force) {
        e(tag, msg);
    }
}
