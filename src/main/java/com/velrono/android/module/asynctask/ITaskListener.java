package com.velrono.android.module.asynctask;

/**
 * Callbacks of a background task: its result, its failure, and its end (after either).
 */
public interface ITaskListener {

    void onSuccess(Object result);

    void onException(int errCode, String errMsg);

    void onFinish();
}
