package com.velrono.android.basicarc.general.stage;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs stages one after another. The callback hears when the last stage ended, or when a stage
 * could not begin or the sequence was cancelled.
 */
public class StageManager {

    /**
     * Told how the sequence ended.
     */
    public interface Callback {
        void onFinish();

        void onCancel(Stage stage);
    }

    private final List<Stage> mStages = new ArrayList<Stage>();
    private Callback mCallback;
    private int mCurrent = -1;

    private final Stage.StageListener mStageListener = new Stage.StageListener() {
        @Override
        public void onStageEnd(Stage stage) {
            if (mCurrent >= 0 && mCurrent < mStages.size() && mStages.get(mCurrent) == stage) {
                next();
            }
        }
    };

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void addStage(Stage stage) {
        if (stage != null) {
            mStages.add(stage);
        }
    }

    /**
     * Begins the first stage.
     */
    public void start() {
        mCurrent = -1;
        next();
    }

    /**
     * Cancels the running stage and the sequence.
     */
    public void cancel() {
        Stage current = getCurrent();
        mCurrent = -1;
        if (current != null) {
            current.setListener(null);
            current.cancel();
        }
        if (mCallback != null) {
            mCallback.onCancel(current);
        }
    }

    /**
     * Drops all stages without telling them or the callback.
     */
    public void clear() {
        for (Stage stage : mStages) {
            stage.setListener(null);
        }
        mStages.clear();
        mCurrent = -1;
    }

    private Stage getCurrent() {
        return mCurrent >= 0 && mCurrent < mStages.size() ? mStages.get(mCurrent) : null;
    }

    private void next() {
        Stage previous = getCurrent();
        if (previous != null) {
            previous.setListener(null);
        }
        mCurrent++;
        if (mCurrent >= mStages.size()) {
            mCurrent = -1;
            if (mCallback != null) {
                mCallback.onFinish();
            }
            return;
        }
        Stage stage = mStages.get(mCurrent);
        stage.setListener(mStageListener);
        if (!stage.begin()) {
            stage.setListener(null);
            mCurrent = -1;
            if (mCallback != null) {
                mCallback.onCancel(stage);
            }
        }
    }
}
