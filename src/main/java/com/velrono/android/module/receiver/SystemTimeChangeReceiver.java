package com.velrono.android.module.receiver;

/**
 * Receives the system's clock changes.
 */
public class SystemTimeChangeReceiver extends BaseBroadCastReceiver {

    public SystemTimeChangeReceiver(ReceiverCallback callback) {
        super(callback);
    }
}
