package com.velrono.android.base.general.system;

import android.app.Activity;
import android.os.Bundle;

/**
 * Told by {@link AppStatus} when the app as a whole changes state.
 */
public interface AppStateChangeCallback {

    /** The first activity of the app's UI was created. */
    void onAppUICreated(Activity activity, Bundle savedInstanceState);

    /** The app came to the foreground; true when its UI had not been stopped before. */
    void backToForeground(boolean fresh);

    /** The last visible activity was hidden. */
    void lastActivityHide(Activity activity);

    void backToBackground();

    /** The home key was pressed; tells whether the app was in the foreground. */
    void backByHomeKey(boolean inForeground);

    /** The last activity of the app's UI was destroyed. */
    void onAppQuit();
}
