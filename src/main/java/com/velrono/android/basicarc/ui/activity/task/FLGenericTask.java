package com.velrono.android.basicarc.ui.activity.task;

import android.os.AsyncTask;

import android.content.Context;
import android.util.Log;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.VelronoLog;

/**
 * App 的后台请求任务：后台线程执行 getContent()，成功后在主线程回调 onSuccess，
 * 失败回调 onAnyError / onAnyErrorWithLog；开始与结束分别回调 onTaskBegin / onTaskFinished。
 */
public abstract class FLGenericTask<T> extends FLAsyncTask<Void, Void, T> {

    private static final String TAG = "FLGenericTask";

    protected Context ctx;

    private int mErrorCode;
    private String mErrorMsg;
    private String mErrorLog;
    private boolean mHasError;

    public FLGenericTask(Context context) {
        this.ctx = context;
    }

    public FLGenericTask(Context context, int threadPriority) {
        super(threadPriority);
        this.ctx = context;
    }

    /**
     * 在后台线程取数据
     */
    protected abstract T getContent() throws HttpException;

    protected void onSuccess(T result) {
    }

    protected void onAnyError(int errorCode, String errorMsg) {
    }

    protected void onAnyErrorWithLog(int errorCode, String errorMsg, String fullDebugLog) {
    }

    protected void onTaskBegin() {
    }

    protected void onTaskFinished() {
    }

    /**
     * 在线程池上并行执行
     */
    public AsyncTask<Void, Void, T> execute2() {
        return executeOnExecutor(THREAD_POOL_EXECUTOR);
    }

    /**
     * 按提交顺序逐个执行
     */
    public AsyncTask<Void, Void, T> executeOnSequence() {
        return executeOnExecutor(SERIAL_EXECUTOR);
    }

    public void cancel() {
        cancel(true);
    }

    /**
     * 取消任务并放开对页面的引用
     */
    public void cancelAndClean() {
        cancel(true);
        ctx = null;
    }

    @Override
    protected void onPreExecute() {
        onTaskBegin();
    }

    @Override
    protected T doInBackgroundImpl(Void... params) {
        mHasError = false;
        try {
            return getContent();
        } catch (HttpException e) {
            setError(e.getStatusCode(), e.getMessage(), e);
        } catch (Exception e) {
            setError(-1, HttpException.MSG_DATA_ERROR, e);
        }
        return null;
    }

    private void setError(int code, String msg, Throwable e) {
        mHasError = true;
        mErrorCode = code;
        mErrorMsg = msg;
        mErrorLog = msg + "\n" + Log.getStackTraceString(e);
        VelronoLog.e(TAG, getClass().getName() + " failed: " + e);
    }

    @Override
    protected void onPostExecute(T result) {
        if (mHasError) {
            onAnyError(mErrorCode, mErrorMsg);
            onAnyErrorWithLog(mErrorCode, mErrorMsg, mErrorLog);
        } else {
            onSuccess(result);
        }
        onTaskFinished();
    }
}
