package com.velrono.android.module.receiver;

/**
 * Receives the app's foreground and background broadcasts; remembers the last state handled
 * (1 background, 2 foreground), so that each change is handled once.
 */
public class FrogroundBackgroundReceiver extends BaseBroadCastReceiver {
    private short mStatus;

    public FrogroundBackgroundReceiver(ReceiverCallback callback) {
        super(callback);
    }

    public short getStatus() {
        return mStatus;
    }

    public void setStatus(short status) {
        mStatus = status;
    }
}
