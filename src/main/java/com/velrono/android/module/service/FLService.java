package com.velrono.android.module.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's long-running service; stopped when the app quits or crashes.
 */
public class FLService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
