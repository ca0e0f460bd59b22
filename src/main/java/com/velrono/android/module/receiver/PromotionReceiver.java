package com.velrono.android.module.receiver;

/**
 * Receives the requests to fetch a promotion of a page position.
 */
public class PromotionReceiver extends BaseBroadCastReceiver {

    public PromotionReceiver(ReceiverCallback callback) {
        super(callback);
    }
}
