package com.velrono.android.basicarc.interfaces;

/**
 * An activity that does part of its start once its window is first visible.
 */
public interface IOnActivityReady {

    void onCreateAfterVisible();

    void onResumeAfterVisible();
}
