package com.velrono.android.base.application;

import android.app.Application;

/**
 * Activity lifecycle callbacks as the app's status modules take them.
 */
public interface FLActivityLifecycleCallbacks extends Application.ActivityLifecycleCallbacks {
}
