package com.velrono.android.base.receiver;

import android.content.Context;
import android.content.Intent;

/**
 * What a {@link BaseReceiver} does with a broadcast.
 */
public interface BaseReceiverCallback {

    void onReceive(Context context, Intent intent);
}
