package com.velrono.android.module.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.velrono.android.basicarc.util.VelronoLog;

/**
 * Wakes the partner news app when the server's switch allows it. The partner app is not on this
 * device, so only the switch's state is kept.
 */
public class WakeUpService extends Service {
    private static final String TAG = "WakeUpService";
    private static final String PREF = "wake_up";
    private static final String KEY_PULL_TENCENT_NEWS = "pull_tencent_news";

    public static void recordPullTencentNewsFlag(Context context, boolean pull) {
        context.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_PULL_TENCENT_NEWS, pull).apply();
    }

    public static void startTXPush(Context context) {
        context.startService(new Intent(context, WakeUpService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VelronoLog.d(TAG, "partner app not installed; nothing to wake");
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
