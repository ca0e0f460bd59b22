package com.velrono.android.base.application;

import android.app.Application;

/**
 * The application base of the base library: holds the running instance and the flag that an
 * activity is leaving the app on purpose (a third-party login or share screen), so that leaving
 * does not count as going to the background.
 */
public class BaseApplication extends Application {

    public static Application instance;

    public static boolean goOutApp = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
