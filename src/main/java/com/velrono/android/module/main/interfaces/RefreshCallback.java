package com.velrono.android.module.main.interfaces;

/**
 * A page that can reload its content on request; returns whether it did.
 */
public interface RefreshCallback {
    boolean refreshContent();
}
