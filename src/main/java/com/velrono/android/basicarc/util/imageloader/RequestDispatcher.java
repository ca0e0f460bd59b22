package com.velrono.android.basicarc.util.imageloader;

import android.content.Context;
import android.os.Process;

import com.velrono.android.basicarc.util.imageloader.cache.FileDataWrapper;
import com.velrono.android.basicarc.util.imageloader.implement.ImageData;
import com.velrono.android.basicarc.util.imageloader.model.ImageError;
import com.velrono.android.basicarc.util.imageloader.model.ImageRequest;
import com.velrono.android.basicarc.util.imageloader.model.Request;
import com.velrono.android.basicarc.util.imageloader.model.RequestFutureTask;
import com.velrono.android.basicarc.util.imageloader.model.Response;

import java.util.Comparator;
import java.util.concurrent.Callable;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs the image requests: from the disk cache when the config allows and the file is there, else
 * over the network (the app's network layer), saving what comes down to the disk cache. Decoding
 * happens on the worker threads; results go to the jobs on the main thread.
 */
public class RequestDispatcher {
    private static final int NETWORK_THREAD_POOL_SIZE = 4;

    private final Context mContext;
    private DiskCacheWorker mDiskCacheWorker;
    private ThreadPoolExecutor mNetworkExecutor;
    private final ImageNetWork mNetWork = new ImageNetWork();

    public RequestDispatcher(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void start() {
        mDiskCacheWorker = new DiskCacheWorker(mContext) {
            @Override
            void onSuccess(Request<?> request, FileDataWrapper data) {
                ImageRequest imageRequest = (ImageRequest) request;
                ImageData imageData = ImageDecoder.decodeFromFile(data, imageRequest);
                if (imageData != null && !imageData.isEmpty()) {
                    imageRequest.addMarker("disk-decode-suc");
                    imageRequest.deliver(Response.success(imageData));
                } else if (imageRequest.getRequestConfig().isCanGetFromRemote()) {
                    imageRequest.addMarker("disk-decode-fail-go-network");
                    performNetwork(imageRequest);
                } else {
                    imageRequest.deliver(Response.<ImageData>error(new ImageError(ImageError.Type.DECODE_ERROR)));
                }
            }

            @Override
            void onFail(Request<?> request, ImageError error) {
                ImageRequest imageRequest = (ImageRequest) request;
                if (error.type != ImageError.Type.CANCEL_ERROR && imageRequest.getRequestConfig().isCanGetFromRemote()) {
                    performNetwork(imageRequest);
                } else {
                    imageRequest.deliver(Response.<ImageData>error(error));
                }
            }
        };
        mNetworkExecutor = new ThreadPoolExecutor(NETWORK_THREAD_POOL_SIZE, NETWORK_THREAD_POOL_SIZE, 0,
                TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>(64, new Comparator<Runnable>() {
            @Override
            public int compare(Runnable lhs, Runnable rhs) {
                if (lhs instanceof RequestFutureTask && rhs instanceof RequestFutureTask) {
                    return ((RequestFutureTask<?>) lhs).getRequest().compareTo(((RequestFutureTask<?>) rhs).getRequest());
                }
                return 0;
            }
        }));
    }

    public void stop() {
        if (mDiskCacheWorker != null) {
            mDiskCacheWorker.stop();
        }
        if (mNetworkExecutor != null) {
            mNetworkExecutor.shutdown();
        }
    }

    public void add(ImageRequest request) {
        request.addMarker("add-to-dispatcher");
        ImageRequestConfig config = request.getRequestConfig();
        if (config.isCanGetFromDisk() && mDiskCacheWorker.isInDiskCache(request.getDiskCacheKey())) {
            mDiskCacheWorker.addRequest(request);
        } else if (config.isCanGetFromRemote()) {
            performNetwork(request);
        } else {
            request.deliver(Response.<ImageData>error(new ImageError(ImageError.Type.NO_SOURCE_ERROR)));
        }
    }

    private void performNetwork(final ImageRequest request) {
        request.addMarker("add-to-network-executor");
        Callable<ImageData> callable = new Callable<ImageData>() {
            @Override
            public ImageData call() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                if (request.isAllChildCanceled()) {
                    request.addMarker("network-skip-canceled");
                    request.deliver(Response.<ImageData>error(new ImageError(ImageError.Type.CANCEL_ERROR)));
                    return null;
                }
                byte[] bytes = mNetWork.perform(request.getUrl());
                if (bytes == null || bytes.length == 0) {
                    request.addMarker("network-fail");
                    request.deliver(Response.<ImageData>error(new ImageError(ImageError.Type.NETWORK_ERROR)));
                    return null;
                }
                request.addMarker("network-suc");
                mDiskCacheWorker.saveData(request.getDiskCacheKey(), bytes);
                ImageData data = ImageDecoder.decodeFromBytes(bytes, request);
                if (data == null || data.isEmpty()) {
                    request.deliver(Response.<ImageData>error(new ImageError(ImageError.Type.DECODE_ERROR)));
                } else {
                    request.deliver(Response.success(data));
                }
                return data;
            }
        };
        RequestFutureTask<ImageData> task = new RequestFutureTask<ImageData>(callable, request) {
            @Override
            public boolean onRequestCancel() {
                boolean removed;
                synchronized (mNetworkExecutor) {
                    removed = mNetworkExecutor.remove(this);
                }
                if (removed) {
                    request.deliver(Response.<ImageData>error(new ImageError(ImageError.Type.CANCEL_ERROR)));
                }
                return removed;
            }
        };
        synchronized (mNetworkExecutor) {
            mNetworkExecutor.execute(task);
        }
    }
}
