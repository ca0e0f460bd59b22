package com.velrono.android.base.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities for a result and hands the result to a listener instead of the activity's own
 * onActivityResult. The starting activity must be an {@link ActivityResultReceiver}.
 */
public class ActivityManager {

    /** Request codes handed out here, above those the screens use themselves. */
    private static final int FIRST_REQUEST_CODE = 0x5000;

    private int mNextRequestCode = FIRST_REQUEST_CODE;

    /**
     * @return whether the activity could be started (the activity is a receiver)
     */
    public boolean startActivityForResult(Activity activity, Intent intent, Bundle options,
                                          final OnActivityResultListener listener) {
        if (!(activity instanceof ActivityResultReceiver)) {
            return false;
        }
        final int requestCode = nextRequestCode();
        final ActivityResultReceiver receiver = (ActivityResultReceiver) activity;
        receiver.setActivityResultHandler(new ActivityResultHandler() {
            @Override
            public boolean handleActivityResult(int code, int resultCode, Intent data) {
                if (code != requestCode) {
                    return false;
                }
                receiver.setActivityResultHandler(null);
                if (listener != null) {
                    listener.onActivityResult(code, resultCode, data);
                }
                return true;
            }
        });
        activity.startActivityForResult(intent, requestCode, options);
        return true;
    }

    private synchronized int nextRequestCode() {
        int code = mNextRequestCode++;
        if (mNextRequestCode > 0xFFFF) {
            mNextRequestCode = FIRST_REQUEST_CODE;
        }
        return code;
    }

    /**
     * An activity that lets a handler take its results first.
     */
    public interface ActivityResultReceiver {
        void setActivityResultHandler(ActivityResultHandler handler);
    }

    /**
     * Takes an activity result; returns whether it handled it.
     */
    public interface ActivityResultHandler {
        boolean handleActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Told the result of an activity started through {@link ActivityManager}.
     */
    public interface OnActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
