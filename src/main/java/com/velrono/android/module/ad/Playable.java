package com.velrono.android.module.ad;

/**
 * An ad view that animates on its own (a carousel): started when shown, stopped when hidden.
 */
public interface Playable {
    void start();

    void stop();
}
