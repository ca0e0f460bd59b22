package com.velrono.android.basicarc.interfaces;

import android.content.Context;

/**
 * A module entrance: registered while its module runs, shown and hidden with its screens.
 */
public interface IEntrance {

    void onRegister(Context context);

    void onUnregister(Context context);

    void onShow();

    void onHide();

    /** The number of the module's activities on the stack. */
    int getStackActivityCount();
}
