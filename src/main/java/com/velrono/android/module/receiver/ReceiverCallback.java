package com.velrono.android.module.receiver;

import android.content.Context;
import android.content.Intent;

/**
 * What a receiver hands each broadcast on to.
 */
public interface ReceiverCallback {
    void onReceive(Context context, Intent intent);
}
