package com.velrono.android.module.buytogether;

/**
 * A page that may show the buy-together (YQG) layer; asking it tells whether it should show now.
 */
public interface YQGUIObserver {
    boolean shouldYQGPageShow();
}
