package com.velrono.android.basicarc.util.exlibs;

import android.app.Activity;
import android.content.Context;

import com.velrono.android.basicarc.util.VelronoLog;

/**
 * The app's analytics hooks. The analytics service is not part of this build; page views, errors
 * and the channel are recorded through the app's own logger.
 */
public class UMengAnalyticsHelper {
    private static final String TAG = "Analytics";

    public static void setChannel(Context context, String channelId, String market) {
        VelronoLog.i(TAG, "channel=" + channelId + " market=" + market);
    }

    public static void updateOnlineConfig(Context context) {
        VelronoLog.d(TAG, "updateOnlineConfig");
    }

    public static void onResume(Activity activity) {
        VelronoLog.d(TAG, "resume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        VelronoLog.d(TAG, "pause " + activity.getClass().getSimpleName());
    }

    public static void reportError(Context context, String error) {
        VelronoLog.e(TAG, "error: " + error);
    }

    public static void onKillProcess(Context context) {
        VelronoLog.d(TAG, "kill process");
    }
}
