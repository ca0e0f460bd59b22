package com.velrono.android.module.superfan.interfaces;

/**
 * What a page asks of its host about the pop message window.
 */
public interface PopMessageCallback {
    void showPopMessage();

    void hidePopMessage();

    void closeOrDelayedShowPopMessage();

    void showPopMessageImmediately();
}
