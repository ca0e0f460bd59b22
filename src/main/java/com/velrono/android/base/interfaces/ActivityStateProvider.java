package com.velrono.android.base.interfaces;

/**
 * An activity that tells whether its window is attached and whether it is destroyed.
 */
public interface ActivityStateProvider {

    boolean isActivityAttachedToWindow();

    boolean isActivityDestroyed();
}
