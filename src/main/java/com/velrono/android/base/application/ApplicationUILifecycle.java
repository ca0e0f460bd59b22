package com.velrono.android.base.application;

import android.app.Activity;
import android.os.Bundle;

/**
 * Turns activity callbacks into the lifecycle of the app's UI as a whole: started when the first
 * activity starts, stopped when the last started one stops, created when the first activity is
 * created and destroyed when the last one is destroyed.
 */
public abstract class ApplicationUILifecycle implements FLActivityLifecycleCallbacks {

    private int mActivityStartCounter = 0;
    private int mActivityCreateCounter = 0;

    public int getActivityStartCounter() {
        return mActivityStartCounter;
    }

    public int getActivityCreateCounter() {
        return mActivityCreateCounter;
    }

    public void onApplicationUICreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onApplicationUIStarted(Activity activity) {
    }

    public void onApplicationUIStopped(Activity activity) {
    }

    public void onApplicationUIDestoryed(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivityCreateCounter++;
        if (mActivityCreateCounter == 1) {
            onApplicationUICreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mActivityStartCounter++;
        if (mActivityStartCounter == 1) {
            onApplicationUIStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (mActivityStartCounter > 0) {
            mActivityStartCounter--;
            if (mActivityStartCounter == 0) {
                onApplicationUIStopped(activity);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (mActivityCreateCounter > 0) {
            mActivityCreateCounter--;
            if (mActivityCreateCounter == 0) {
                onApplicationUIDestoryed(activity);
            }
        }
    }
}
