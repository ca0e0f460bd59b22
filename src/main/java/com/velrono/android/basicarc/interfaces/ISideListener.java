package com.velrono.android.basicarc.interfaces;

/**
 * Told about the side (outer) browser of a browser screen.
 */
public interface ISideListener {

    void onSideCreate();

    void onSideShow();

    void onSideHide();

    void onSideDestory();
}
