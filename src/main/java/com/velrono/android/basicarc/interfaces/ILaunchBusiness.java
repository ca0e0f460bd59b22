package com.velrono.android.basicarc.interfaces;

/**
 * An activity that can start the app (the splash screen, the link bridge).
 */
public interface ILaunchBusiness {

    /** Tells the app's start work that the app is launching from here. */
    void notifyLaunch();
}
