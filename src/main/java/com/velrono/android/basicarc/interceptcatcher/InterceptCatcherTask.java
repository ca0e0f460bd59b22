/*
 * Wraps an InterceptCatcher, built with a new InterceptCatchView, and relays its success, failure
 * and activity-destroyed outcomes to the caller's listener. After relaying any outcome it destroys
 * the catcher. The inner listener reads mInterceptCatcher only when an outcome arrives, which is
 * after the constructor has assigned it.
 */
package com.velrono.android.basicarc.interceptcatcher;

import android.app.Activity;

import com.velrono.android.basicarc.interceptcatcher.interfaces.InterceptCatcherListener;

/**
 * 对外包裹一层，保证状态正确
 */

public class InterceptCatcherTask {
    private InterceptCatcher mInterceptCatcher;

    public InterceptCatcherTask(Activity activity, InterceptCatchBean catchBean, final InterceptCatcherListener listener) {
        mInterceptCatcher = new InterceptCatcher(activity, catchBean, InterceptCatchView.create(activity), new InterceptCatcherListener() {
            @Override
            public void onSuccess(String url) {
                if (listener != null) {
                    listener.onSuccess(url);
                }
                // The caller gets the result before teardown. Because destroyInterceptCatcher
                // checks for null, a second outcome does not destroy twice.
                destroyInterceptCatcher();
            }

            @Override
            public void onFail(int b_status, String b_msg) {
                if (listener != null) {
                    listener.onFail(b_status, b_msg);
                }
                destroyInterceptCatcher();
            }

            @Override
            public void onActivityDestroyed() {
                if (listener != null) {
                    listener.onActivityDestroyed();
                }
                stopCatches();
            }
        });
    }

    public void start() {
        mInterceptCatcher.startInterceptCatch();
    }

    private void stopCatches() {
        destroyInterceptCatcher();
    }

    /**
     * Setting the field to null makes later calls do nothing.
     */
    private void destroyInterceptCatcher() {
        if (mInterceptCatcher != null) {
            mInterceptCatcher.destroy();
            mInterceptCatcher = null;
        }
    }
}
