package com.velrono.android.module.receiver;

import android.content.Context;
import android.content.Intent;

import com.velrono.android.application.BackgroundService;
import com.velrono.android.basicarc.util.Utils;

/**
 * Turns the system's connectivity changes into the app's own network broadcasts (wifi, connected,
 * disconnected), which the main tab listens to.
 */
public class ConnectivityReceiver extends BaseBroadCastReceiver {

    public ConnectivityReceiver(ReceiverCallback callback) {
        super(callback);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action;
        if (Utils.isWifiConnection(context)) {
            action = BackgroundService.ACTION_WIFI_CONNECT;
        } else if (Utils.isNetworkConnected(context)) {
            action = BackgroundService.ACTION_NETWORK_CONNECT;
        } else {
            action = BackgroundService.ACTION_NETWORK_DISCONNECT;
        }
        context.sendBroadcast(new Intent(action));
        super.onReceive(context, intent);
    }
}
