package com.velrono.android.basicarc.ui.activity.task;

/**
 * 后台任务的标记：网络层在请求时拿到发起它的任务（FLAsyncTask 实现本接口）
 */
public interface FLWorkerCleaner {
}
