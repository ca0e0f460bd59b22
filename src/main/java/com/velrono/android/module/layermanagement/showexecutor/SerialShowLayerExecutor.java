package com.velrono.android.module.layermanagement.showexecutor;

import android.app.Activity;

import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.layermanagement.LayerType;
import com.velrono.android.module.layermanagement.ShowCallback;
import com.velrono.android.module.layermanagement.submanagers.SubLayerManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Offers the sub-managers one after another, in list order: the next one is asked only when the
 * previous one answers that it did not show, so at most one layer is shown per moment.
 */
public class SerialShowLayerExecutor implements ShowLayerExecutor {
    private static final String TAG = SerialShowLayerExecutor.class.getSimpleName();
    /**
     * Each run gets a new task; callbacks of a cancelled task are ignored.
     */
    private Task mCurrentTask;

    @Override
    public void show(int showMoment, Activity activity, SubLayerManager layerManager) {
        if (layerManager == null) {
            return;
        }
        show(showMoment, activity, Collections.singletonList(layerManager));
    }

    @Override
    public void show(int showMoment, Activity activity, List<SubLayerManager> layerManagers) {
        if (activity == null || layerManagers == null || layerManagers.isEmpty()) {
            return;
        }
        cancel();
        Task task = new Task(showMoment, activity, new ArrayList<>(layerManagers));
        mCurrentTask = task;
        task.next();
    }

    @Override
    public void cancel() {
        if (mCurrentTask != null) {
            mCurrentTask.cancel();
            mCurrentTask = null;
        }
    }

    private class Task {
        private final int mShowMoment;
        private final Activity mActivity;
        private final List<SubLayerManager> mManagers;
        private int mIndex = 0;
        private SubLayerManager mRunning;
        private boolean mCanceled = false;
        private boolean mDone = false;

        Task(int showMoment, Activity activity, List<SubLayerManager> managers) {
            mShowMoment = showMoment;
            mActivity = activity;
            mManagers = managers;
        }

        void next() {
            if (mCanceled || mDone) {
                return;
            }
            if (mIndex >= mManagers.size()) {
                finish();
                return;
            }
            final SubLayerManager manager = mManagers.get(mIndex++);
            if (manager == null) {
                next();
                return;
            }
            mRunning = manager;
            manager.show(mShowMoment, mActivity, new ShowCallback() {
                private boolean mAnswered = false;

                @Override
                public void onShow(LayerType type) {
                    if (mAnswered || mCanceled) {
                        return;
                    }
                    mAnswered = true;
                    VelronoLog.d(TAG, "onShow: " + manager.getClass().getSimpleName() + " type = " + type);
                    finish();
                }

                @Override
                public void onDismiss(LayerType type) {
                    VelronoLog.d(TAG, "onDismiss: " + manager.getClass().getSimpleName() + " type = " + type);
                }

                @Override
                public void onNotShow() {
                    if (mAnswered || mCanceled) {
                        return;
                    }
                    mAnswered = true;
                    next();
                }
            });
        }

        private void finish() {
            mDone = true;
            mRunning = null;
            if (mCurrentTask == this) {
                mCurrentTask = null;
            }
        }

        void cancel() {
            mCanceled = true;
            if (mRunning != null && !mDone) {
                mRunning.cancel(mActivity);
            }
            mRunning = null;
        }
    }
}
