package com.velrono.android.basicarc.interfaces;

/**
 * A click with no view attached.
 */
public interface OnClickListener {

    void onClick();
}
