package com.velrono.android.module.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import com.velrono.android.basicarc.util.VelronoLog;

/**
 * The service that the main tab binds for its lifetime. It listens for the requests to send the
 * monitor data and for the web pages' exception reports while it is bound.
 */
public class BindService extends Service {
    private static final String TAG = "BindService";

    public static final String EXTRA_MONITOR_SEND_RECEIVER = "com.velrono.android.monitor.send";
    public static final String WEBVIEW_EXCEPTION_RECEIVER = "com.velrono.android.webview.exception";

    private final IBinder mBinder = new Binder();

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WEBVIEW_EXCEPTION_RECEIVER.equals(intent.getAction())) {
                VelronoLog.d(TAG, "web page exception: " + intent.getStringExtra("content"));
            } else {
                VelronoLog.d(TAG, "monitor data send requested");
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(EXTRA_MONITOR_SEND_RECEIVER);
        filter.addAction(WEBVIEW_EXCEPTION_RECEIVER);
        registerReceiver(mReceiver, filter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
