package com.velrono.android.basicarc.ui.activity.task;

import android.os.AsyncTask;
import android.os.Process;

/**
 * AsyncTask，后台线程以给定的优先级运行
 */
public abstract class FLAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result>
        implements FLWorkerCleaner {

    public static final int THREAD_PRIORITY_FOREGROUND = Process.THREAD_PRIORITY_FOREGROUND;
    public static final int THREAD_PRIORITY_BACKGROUND = Process.THREAD_PRIORITY_BACKGROUND;

    protected int mThreadPriority = THREAD_PRIORITY_BACKGROUND;

    public FLAsyncTask() {
    }

    public FLAsyncTask(int threadPriority) {
        mThreadPriority = threadPriority;
    }

    @Override
    protected final Result doInBackground(Params... params) {
        try {
            Process.setThreadPriority(mThreadPriority);
        } catch (Exception e) {
            // 优先级设置失败不影响任务执行
        }
        return doInBackgroundImpl(params);
    }

    protected abstract Result doInBackgroundImpl(Params... params);
}
