/*
 * Connects the task lifecycle of FLGenericTask to a DataProviderCallback: subclasses implement
 * getContent to produce the result, and the lifecycle hooks forward begin, success, error and
 * finish to the callback. Only the begin notification is posted to the main looper; the other
 * hooks call the callback directly on whatever thread FLGenericTask invokes them on. Each hook
 * does nothing while the callback is null, and setCallback can replace or clear it at any time.
 */
package com.velrono.android.module.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.requestParam.AbstractRequestParams;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;

/**
 * 处理数据的加载和回调
 */
public abstract class BaseDataProviderTask<Result> extends FLGenericTask<Result> {

    private final Handler mHandler;

    protected final AbstractRequestParams mParams;

    protected DataProviderCallback<Result> mCallback;

    public BaseDataProviderTask(Context context,
            DataProviderCallback<Result> callback) {
        this(context, null, callback);
    }

    public BaseDataProviderTask(Context context, AbstractRequestParams params,
            DataProviderCallback<Result> callback) {
        super(context);
        mParams = params;
        mCallback = callback;
        // This handler serves only to move onFeatchDataBegin onto the main thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected abstract Result getContent() throws HttpException;

    @Override
    protected void onSuccess(Result result) {
        if (mCallback != null) {
            // 将结果回调出来
            mCallback.onRemoteDataSuccess(result);
        }
    }

    @Override
    protected void onAnyError(int errorId, String error) {
        if (mCallback != null) {
            mCallback.onFeatchDataError(errorId, error);
        }
    }

    @Override
    protected void onTaskBegin() {
        if (mCallback != null) {
            // The callback is checked again inside the runnable because setCallback(null) may run
            // between posting and execution.
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onFeatchDataBegin();
                    }
                }
            });
        }
    }

    @Override
    protected void onTaskFinished() {
        if (mCallback != null) {
            mCallback.onFeatchDataFinished();
        }
    }

    /**
     * Passing null stops every later notification, including a begin notification that was already
     * posted but has not yet run.
     */
    public void setCallback(DataProviderCallback<Result> callback) {
        mCallback = callback;
    }
}
