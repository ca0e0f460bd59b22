package com.velrono.android.basicarc.interceptcatcher;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.interceptcatcher.interfaces.InterceptCatcherListener;
import com.velrono.android.basicarc.util.VelronoLog;

import java.lang.ref.WeakReference;

/**
 * Runs the page captures that links ask for, in the activity on top (the hidden web view needs a
 * window), and logs what they bring back.
 */
public class InterceptCatcherManager {
    private static final String TAG = "InterceptCatcherManager";
    private static InterceptCatcherManager sInstance;

    private WeakReference<Activity> mTopActivity = new WeakReference<Activity>(null);

    private InterceptCatcherManager() {
        if (VelronoApplication.instance != null) {
            VelronoApplication.instance.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    mTopActivity = new WeakReference<Activity>(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    mTopActivity = new WeakReference<Activity>(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (mTopActivity.get() == activity) {
                        mTopActivity = new WeakReference<Activity>(null);
                    }
                }
            });
        }
    }

    public static synchronized InterceptCatcherManager getInstance() {
        if (sInstance == null) {
            sInstance = new InterceptCatcherManager();
        }
        return sInstance;
    }

    /**
     * Lets the manager know the activity on top before its first resume is seen.
     */
    public void setTopActivity(Activity activity) {
        mTopActivity = new WeakReference<Activity>(activity);
    }

    public void addInterceptTask(final InterceptCatchBean bean) {
        Activity activity = mTopActivity.get();
        if (activity == null || activity.isFinishing()) {
            VelronoLog.w(TAG, "no activity for capture " + (bean == null ? null : bean.getKey()));
            return;
        }
        new InterceptCatcherTask(activity, bean, new InterceptCatcherListener() {
            @Override
            public void onSuccess(String result) {
                VelronoLog.d(TAG, "captured " + bean.getKey() + ": " + (result == null ? 0 : result.length()) + " chars");
            }

            @Override
            public void onFail(int b_status, String b_msg) {
                VelronoLog.d(TAG, "capture " + bean.getKey() + " failed " + b_status + ": " + b_msg);
            }

            @Override
            public void onActivityDestroyed() {
                VelronoLog.d(TAG, "capture " + bean.getKey() + " stopped: activity gone");
            }
        }).start();
    }
}
