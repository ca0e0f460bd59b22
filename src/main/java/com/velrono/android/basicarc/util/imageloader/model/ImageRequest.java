package com.velrono.android.basicarc.util.imageloader.model;

import android.os.Handler;
import android.os.Looper;

import com.velrono.android.basicarc.util.imageloader.ImageJob;
import com.velrono.android.basicarc.util.imageloader.ImageRequestConfig;
import com.velrono.android.basicarc.util.imageloader.bitmap_recycle.BitmapPool;
import com.velrono.android.basicarc.util.imageloader.implement.ImageData;
import com.velrono.android.basicarc.util.imageloader.implement.ImageDataCloneable;

import java.util.ArrayList;
import java.util.List;

/**
 * The load of one url under one config, shared by the jobs that wait for it. Its result is handed
 * to them on the main thread; an animated image is copied for each job after the first.
 */
public class ImageRequest extends Request<ImageData> {
    public interface Listener {
        void onComplete(boolean updateUi, Response<ImageData> response);
    }

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final ImageRequestConfig mConfig;
    private final BitmapPool mBitmapPool;
    private final List<ImageJob> mChildTasks = new ArrayList<ImageJob>();
    private Listener mListener;
    private boolean mDelivered;

    public ImageRequest(String url, ImageRequestConfig config, BitmapPool bitmapPool) {
        super(url);
        mConfig = config;
        mBitmapPool = bitmapPool;
    }

    public ImageRequestConfig getRequestConfig() {
        return mConfig;
    }

    public BitmapPool getBitmapPool() {
        return mBitmapPool;
    }

    @Override
    public ImageRequestConfig.Priority getPriority() {
        return mConfig.getPriority();
    }

    /**
     * Main thread only.
     */
    public void addChildTask(ImageJob job) {
        mChildTasks.add(job);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Whether no job waits for the result any more.
     */
    public boolean isAllChildCanceled() {
        for (ImageJob job : mChildTasks) {
            if (!job.isCanceled()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Hands the outcome to the jobs on the main thread (from any thread).
     */
    public void deliver(final Response<ImageData> response) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliverOnMain(response);
        } else {
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliverOnMain(response);
                }
            });
        }
    }

    private void deliverOnMain(Response<ImageData> response) {
        if (mDelivered) {
            return;
        }
        mDelivered = true;
        addMarker(response.isSuccess() ? "deliver-success" : "deliver-error-" + response.error);
        boolean updateUi = false;
        boolean first = true;
        for (ImageJob job : new ArrayList<ImageJob>(mChildTasks)) {
            if (job.isCanceled()) {
                continue;
            }
            if (response.isSuccess()) {
                Response<ImageData> own = response;
                if (!first && response.result instanceof ImageDataCloneable) {
                    own = Response.success(((ImageDataCloneable) response.result).cloneSelf());
                }
                first = false;
                updateUi = true;
                job.success(own, false);
            } else {
                job.fail(response.error);
            }
        }
        if (mListener != null) {
            mListener.onComplete(updateUi || response.isSuccess(), response);
        }
    }
}
