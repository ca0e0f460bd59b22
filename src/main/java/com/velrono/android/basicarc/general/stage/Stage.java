package com.velrono.android.basicarc.general.stage;

/**
 * One step of a sequence that a {@link StageManager} runs: it begins, works (possibly
 * asynchronously) and calls {@link #end()} when done; the next stage begins then.
 */
public abstract class Stage {

    interface StageListener {
        void onStageEnd(Stage stage);
    }

    private StageListener mListener;
    private boolean mCanceled;
    private boolean mEnded;

    /**
     * Starts the stage.
     *
     * @return false when the stage can not run, which cancels the sequence
     */
    public abstract boolean begin();

    /**
     * Tells the manager that the stage is done. Only the first call counts, and none after a
     * cancel.
     */
    protected void end() {
        if (mCanceled || mEnded) {
            return;
        }
        mEnded = true;
        StageListener listener = mListener;
        if (listener != null) {
            listener.onStageEnd(this);
        }
    }

    /**
     * Stops the stage; it will not end any more.
     */
    public void cancel() {
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    void setListener(StageListener listener) {
        mListener = listener;
    }
}
