package com.velrono.android.base.application;

import android.app.Application;

/**
 * Registers activity lifecycle callbacks on the application.
 */
public class ApplicationCompat {

    public static void registerActivityLifecycleCallbacks(Application application,
            Application.ActivityLifecycleCallbacks callbacks) {
        if (application == null || callbacks == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    public static void unregisterActivityLifecycleCallbacks(Application application,
            Application.ActivityLifecycleCallbacks callbacks) {
        if (application == null || callbacks == null) {
            return;
        }
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }
}
