package com.velrono.android.basicarc.interfaces;

import com.velrono.android.basicarc.model.bean.event.EmptyEvent;

/**
 * An activity that can start the app (the splash screen, the link bridge).
 */
public interface ILaunchBusiness {

    /** Tells the app's start work that the app is launching from here. */
    void notifyLaunch();

    /** The app's start events; type 242 says that the app is ready. */
    void onEventMainThread(EmptyEvent event);
}
