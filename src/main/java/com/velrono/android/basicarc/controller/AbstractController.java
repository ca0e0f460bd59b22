package com.velrono.android.basicarc.controller;

import android.content.Context;

/**
 * Base of the controllers that run requests for a screen and report to an adapter.
 */
public abstract class AbstractController {

    protected Context context;

    public AbstractController(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Told about one request: start, then success or error, then end.
     */
    public interface IAdapter<T> {

        void requestStart();

        void requestSuccess(T result);

        void requestError(int errorCode, String errorInfo);

        void requestEnd();
    }
}
