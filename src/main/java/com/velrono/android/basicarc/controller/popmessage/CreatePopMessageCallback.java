package com.velrono.android.basicarc.controller.popmessage;

/**
 * Told whether the pop message window could be created.
 */
public interface CreatePopMessageCallback {

    void createSuccess();

    void createFail();
}
