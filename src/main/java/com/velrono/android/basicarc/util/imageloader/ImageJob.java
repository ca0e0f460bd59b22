package com.velrono.android.basicarc.util.imageloader;

import com.velrono.android.basicarc.util.imageloader.implement.ImageData;
import com.velrono.android.basicarc.util.imageloader.model.ImageError;
import com.velrono.android.basicarc.util.imageloader.model.Response;

/**
 * One caller's wait for an image. Several jobs of the same url and config share one request; each
 * job tells its own listener once: start, then success or failure (a cancelled job fails with
 * CANCEL_ERROR and hears nothing more).
 */
public class ImageJob {
    public interface StateListener {
        void onStart(ImageJob job);

        void onSuccess(ImageJob job, ImageData data, boolean isFromMemory);

        void onFail(ImageJob job, ImageError error);
    }

    private final String mUrl;
    private StateListener mStateListener;
    private volatile boolean mCanceled;
    private boolean mFinished;

    public ImageJob(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setStateListener(StateListener listener) {
        mStateListener = listener;
    }

    public void start() {
        if (mStateListener != null) {
            mStateListener.onStart(this);
        }
    }

    public void success(Response<ImageData> response, boolean isFromMemory) {
        if (mFinished || mCanceled) {
            return;
        }
        mFinished = true;
        if (mStateListener != null) {
            if (response != null && response.result != null) {
                mStateListener.onSuccess(this, response.result, isFromMemory);
            } else {
                mStateListener.onFail(this, response == null || response.error == null
                        ? new ImageError(ImageError.Type.DECODE_ERROR) : response.error);
            }
        }
    }

    public void fail(ImageError error) {
        if (mFinished || mCanceled) {
            return;
        }
        mFinished = true;
        if (mStateListener != null) {
            mStateListener.onFail(this, error);
        }
    }

    /**
     * Drops the job: its listener hears CANCEL_ERROR, and later results are ignored.
     */
    public void cancel() {
        if (mFinished || mCanceled) {
            return;
        }
        mCanceled = true;
        mFinished = true;
        if (mStateListener != null) {
            mStateListener.onFail(this, new ImageError(ImageError.Type.CANCEL_ERROR));
        }
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    public boolean isFinished() {
        return mFinished;
    }
}
