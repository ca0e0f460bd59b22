package com.velrono.android.basicarc.interfaces;

/**
 * Told when the user guide animation has ended.
 */
public interface UserGuideCallback {

    void userGuideAnimEnd();
}
