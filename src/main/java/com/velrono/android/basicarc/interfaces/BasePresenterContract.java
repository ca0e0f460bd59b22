package com.velrono.android.basicarc.interfaces;

/**
 * A presenter that follows the lifecycle of its screen.
 */
public interface BasePresenterContract {

    void create();

    void start();

    void resume();

    void pause();

    void stop();

    void reStart();

    void destroy();
}
