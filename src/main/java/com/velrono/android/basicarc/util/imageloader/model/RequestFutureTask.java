package com.velrono.android.basicarc.util.imageloader.model;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * A queued piece of work for a request; the queue orders these by their requests.
 */
public class RequestFutureTask<T> extends FutureTask<T> {
    private final Request<?> mRequest;

    public RequestFutureTask(Callable<T> callable, Request<?> request) {
        super(callable);
        mRequest = request;
        request.setFutureTask(this);
    }

    public Request<?> getRequest() {
        return mRequest;
    }

    /**
     * Called when the request is cancelled; returns whether the work was taken out before it ran.
     */
    public boolean onRequestCancel() {
        return false;
    }
}
