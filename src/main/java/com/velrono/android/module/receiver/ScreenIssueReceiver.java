/*
 * Reacts to the screen turning off or on. Screen-off enables the multi-access network detection
 * policy and cancels any pending reset. Screen-on schedules that policy's reset three seconds
 * later on the main thread. Both also flip the toast's finished flag, and every broadcast logs a
 * "lock_screen" event with its type.
 */
package com.velrono.android.module.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.policy.DetectMultiAccessNetPolicy;
import com.velrono.android.basicarc.ui.activity.widget.CustomToast;

import java.util.HashMap;

public class ScreenIssueReceiver extends BaseBroadCastReceiver {
    /**
     * Delay in milliseconds before the policy reset runs after the screen turns on.
     */
    private static final int NET_ACCESS_INTERVAL = 3000;
    /**
     * Bound to the main looper, so the reset runs on the main thread whichever thread posts it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mResetNetAccessStateRunnable = new Runnable() {
        @Override
        public void run() {
            DetectMultiAccessNetPolicy.getInstance().resetPolicyState();
        }
    };

    private String TAG = "ScreenIssueReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any action other than screen on or off logs the event with an empty type.
        String value = "";
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            value = "offScreen";
            CustomToast.isFinished = true;
            openMultiAccessNetPolicy();
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            value = "onScreen";
            CustomToast.isFinished = false;
            delayedResetAccessState();
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("type", value);
        UserActLogCenter.onEvent(VelronoApplication.instance, "lock_screen", params);
    }

    private void delayedResetAccessState() {
        mHandler.postDelayed(mResetNetAccessStateRunnable, NET_ACCESS_INTERVAL);
    }

    private void openMultiAccessNetPolicy() {
        // Cancels a reset this instance posted on a recent screen-on, so it can't run after the
        // screen has gone off again.
        mHandler.removeCallbacks(mResetNetAccessStateRunnable);
        DetectMultiAccessNetPolicy.getInstance().setEnable(true);
    }
}
