package com.velrono.android.basicarc.manager;

import android.content.Context;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.BackgroundWorker;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.GetSuperfanCommonParam;
import com.velrono.android.basicarc.util.VelronoLog;

import org.json.JSONObject;

/**
 * Keeps the difference between the server's clock and the device's, which
 * {@link VelronoApplication#getServerNativeTimeDiffMs()} gives to the time helpers.
 */
public class ServerTimeManager {

    private static final String TAG = "ServerTimeManager";

    private static final ServerTimeManager sInstance = new ServerTimeManager();

    public static ServerTimeManager getInstance() {
        return sInstance;
    }

    /**
     * Asks for the server time off the main thread and stores the difference to the local clock.
     */
    public void syncServerTime(final Context context) {
        if (context == null) {
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        BackgroundWorker.runBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    long before = System.currentTimeMillis();
                    JSONObject data = VelronoApi.getInstance(appContext).getServerTime(new GetSuperfanCommonParam(appContext));
                    long after = System.currentTimeMillis();
                    long serverTime = data == null ? 0 : data.optLong("systemTime", 0);
                    if (serverTime > 0) {
                        VelronoApplication.setServerNativeTimeDiffMs(serverTime - (before + after) / 2);
                    }
                } catch (Exception e) {
                    VelronoLog.d(TAG, "syncServerTime failed: " + e.getMessage());
                }
            }
        });
    }
}
