package com.velrono.android.base.interfaces;

import android.app.Activity;

/**
 * An activity that tells listeners when its window is attached and detached.
 */
public interface ActivityAttachEventEmitter {

    void addActivityAttachListener(ActivityAttachListener listener);

    void removeActivityAttachListener(ActivityAttachListener listener);

    interface ActivityAttachListener {

        void onAttachedToWindow(Activity activity);

        void onDetachedFromWindow(Activity activity);
    }
}
