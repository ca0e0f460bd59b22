package com.velrono.android.module.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the app's receivers: hands each broadcast on to its callback, when it has one.
 */
public class BaseBroadCastReceiver extends BroadcastReceiver {
    protected ReceiverCallback mCallback;

    public BaseBroadCastReceiver() {
    }

    public BaseBroadCastReceiver(ReceiverCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mCallback != null) {
            mCallback.onReceive(context, intent);
        }
    }
}
