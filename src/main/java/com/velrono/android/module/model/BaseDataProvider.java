/*
 * Keeps the application context and a main-thread Handler for subclasses, and tracks every task
 * and policy started through its inner classes so that destroy() can tear them down together. A
 * CommonDataProviderTask adds itself to mTasks when it is run through execute2 or
 * executeOnSequence, and a CommonDataProviderPolicy adds itself to mPolicies in start. destroy()
 * clears the context, drops pending handler work, cancels tasks that are still running, destroys
 * every policy and empties both lists. The inner classes are non-static, so each one belongs to a
 * provider instance and registers with that provider's lists.
 */
package com.velrono.android.module.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.velrono.android.basicarc.network.requestParam.AbstractRequestParams;
import com.velrono.android.basicarc.util.VelronoLog;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 数据加载基类
 * 
 */
public abstract class BaseDataProvider {

    protected Context mContext;

    protected Handler mHandler;

    private List<BaseDataProviderTask<?>> mTasks;

    private List<BaseDataProviderPolicy> mPolicies;

    public BaseDataProvider(Context context) {
        // The application context is stored instead of the passed one, so the provider holds no
        // reference to an activity.
        mContext = context.getApplicationContext();
        mHandler = new Handler(Looper.getMainLooper());
        mTasks = new ArrayList<>();
        mPolicies = new ArrayList<>();
    }

    /**
     * Only a task whose status is RUNNING is cancelled; PENDING or FINISHED tasks are skipped here
     * and just dropped when the list is cleared.
     */
    private void cleanTask(BaseDataProviderTask<?> task) {
        if(task == null)
            return;
        if (task.getStatus() == AsyncTask.Status.RUNNING) {// 将正在执行的进程关闭
            task.cancelAndClean();
        }
    }

    private void cleanPolicy(BaseDataProviderPolicy policy) {
        if(policy != null) {
            policy.destory();
        }
    }

    /**
     * After this call mContext and mHandler are null, so subclasses must not use them once destroy
     * has run.
     */
    public void destroy() {
        mContext = null;
        if (mHandler != null) {
            // A null token removes every pending callback and message posted to this handler.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        BaseDataProviderTask<?> cacheDataTask;

        if (mTasks != null) {
            int size = mTasks.size();
            if (size > 0) {
                int i = 0;
                while (i < size) {
                    cacheDataTask = mTasks.get(i);
                    cleanTask(cacheDataTask);
                    VelronoLog.i("mutex", "Task clear id is: " + i);
                    i++;
                }
                // Clearing the list releases the provider's references to the finished and
                // cancelled tasks.
                mTasks.clear();
            }
        }

        BaseDataProviderPolicy policy;

        if (mPolicies != null) {
            int size = mPolicies.size();
            if (size > 0) {
                int i = 0;
                while (i < size) {
                    policy = mPolicies.get(i);
                    cleanPolicy(policy);
                    VelronoLog.i("mutex", "Policy clear id is: " + i);
                    i++;
                }
                // As with tasks, the list is emptied so destroyed policies are no longer
                // referenced.
                mPolicies.clear();
            }
        }
    }

    /**
     * Forwards the cache-load and remote-load hooks to an optional DataProviderPolicyCallback and
     * registers itself with the enclosing provider when started.
     */
    public class CommonDataProviderPolicy extends BaseDataProviderPolicy {

        public CommonDataProviderPolicy() {
            // null resolves to the callback constructor, because an int parameter cannot take
            // null.
            this(null);
        }

        public CommonDataProviderPolicy(int vespBackupTime) {
            super(vespBackupTime);
        }

        public CommonDataProviderPolicy(DataProviderPolicyCallback callback) {
            mCallback = callback;
        }

        public CommonDataProviderPolicy(int vespBackupTime,
                                        DataProviderPolicyCallback callback) {
            super(vespBackupTime);
            mCallback = callback;
        }

        @Override
        protected void onLoadCacheData() {
            // With no callback the hook does nothing.
            if (mCallback != null) {
                mCallback.onLoadCacheData();
            }
        }

        @Override
        protected void onLoadRemoteData() {
            if (mCallback != null) {
                mCallback.onLoadRemoteData();
            }
        }

        @Override
        public void start() {
            // Registered before starting, so destroy() can reach the policy even while it is still
            // running.
            mPolicies.add(this);
            super.start();
        }
    }

    /**
     * Subclasses supply getContent; execution through either method registers the task with the
     * enclosing provider.
     */
    public abstract class CommonDataProviderTask<Result> extends
            BaseDataProviderTask<Result> {

        public CommonDataProviderTask(Context context,
                                      DataProviderCallback<Result> callback) {
            this(context, null, callback);
        }

        public CommonDataProviderTask(Context context,
                                      AbstractRequestParams params, DataProviderCallback<Result> callback) {
            super(context, params, callback);
        }

        @Override
        public AsyncTask<Void, Void, Result> execute2() {
            // Each call appends to mTasks, so destroy() can cancel this task while it runs.
            mTasks.add(this);
            return super.execute2();
        }

        @SuppressLint("NewApi")
        @Override
        public AsyncTask<Void, Void, Result> executeOnSequence() {
            mTasks.add(this);
            return super.executeOnSequence();
        }
    }
}
