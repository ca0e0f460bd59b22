/*
 * Reads image files from ImageDiskCache on a fixed pool of five background threads and reports
 * each lookup through the abstract onSuccess and onFail hooks that subclasses supply. addRequest
 * checks for the key synchronously and fails at once on a miss. Otherwise it queues a
 * RequestFutureTask whose done() turns the returned FileDataWrapper, or its absence, into one of
 * the hooks. saveData writes through the same executor, so reads and writes share one queue. Every
 * execute and remove on the executor happens while holding the executor's monitor. After stop, the
 * executor rejects new work.
 */
package com.velrono.android.basicarc.util.imageloader;

import android.content.Context;
import android.os.Process;

import com.velrono.android.basicarc.util.imageloader.cache.FileDataWrapper;
import com.velrono.android.basicarc.util.imageloader.cache.ImageDiskCache;
import com.velrono.android.basicarc.util.imageloader.model.ImageError;
import com.velrono.android.basicarc.util.imageloader.model.Request;
import com.velrono.android.basicarc.util.imageloader.model.RequestFutureTask;

import java.util.Comparator;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 对于磁盘缓存的处理类
 *
 */
public abstract class DiskCacheWorker {

    private static final int DEFAULT_CACHE_THREAD_POOL_SIZE = 5;

    private final ImageDiskCache mDiskCache;

    /**
     * Core and maximum sizes are equal and the priority queue is unbounded, so at most five
     * threads run and extra work waits in the queue. The 64 is only the queue's initial capacity.
     */
    private ThreadPoolExecutor mCacheExecutor;

    public DiskCacheWorker(Context ctx) {
        mDiskCache = ImageDiskCache.getInstance(ctx);
        mCacheExecutor = new ThreadPoolExecutor(DEFAULT_CACHE_THREAD_POOL_SIZE, DEFAULT_CACHE_THREAD_POOL_SIZE, 0,
                TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>(64, new Comparator<Runnable>() {

            @Override
            public int compare(Runnable lhs, Runnable rhs) {
                // Two request tasks are ordered by their Requests' compareTo. Any other pairing,
                // such as a saveData Runnable, compares as equal, so such work has no defined
                // place relative to request tasks.
                if (lhs instanceof RequestFutureTask && rhs instanceof RequestFutureTask) {
                    return ((RequestFutureTask<?>) lhs).getRequest().compareTo(((RequestFutureTask<?>) rhs).getRequest());
                }
                return 0;
            }
        }));

    }

    public void stop() {
        mCacheExecutor.shutdown();
    }

    public void addRequest(final Request<?> request) {

        // A miss is reported as DISK_ERROR on the caller's thread before any task is queued.
        if (!isInDiskCache(request.getDiskCacheKey())) {
            onFail(request, new ImageError(ImageError.Type.DISK_ERROR));
            return;
        }
        request.addMarker("add-to-disk-cache-executor");
        Callable<FileDataWrapper> getFileCallable = new Callable<FileDataWrapper>() {

            @Override
            public FileDataWrapper call() {
                // Lowers the pool thread's priority for the disk read.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                request.addMarker("disk-cache-worker-call");
                return mDiskCache.getFile(request.getDiskCacheKey());
            }
        };

        final RequestFutureTask<FileDataWrapper> task = new RequestFutureTask<FileDataWrapper>(getFileCallable,
                request) {

            @Override
            protected void done() {
                super.done();
                FileDataWrapper data;
                try {
                    // A null result, an interrupt and an exception thrown by the callable all lead
                    // to the same DISK_ERROR failure.
                    data = get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    data = null;
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    data = null;
                }
                if (data == null) {
                    DiskCacheWorker.this.onFail(request, new ImageError(ImageError.Type.DISK_ERROR));
                } else {
                    DiskCacheWorker.this.onSuccess(request, data);
                }
            }

            @Override
            public boolean onRequestCancel() {
                boolean removeResult;
                // remove succeeds only while the task still waits in the queue. For a task that is
                // already running or finished, nothing is reported and false is returned.
                synchronized (mCacheExecutor) {
                    removeResult = mCacheExecutor.remove(this);
                }
                if (removeResult) {
                    request.addMarker("disk-cache-executor-canceled");
                    DiskCacheWorker.this.onFail(request, new ImageError(ImageError.Type.CANCEL_ERROR));
                }
                return removeResult;
            }
        };

        // Holding the same lock that onRequestCancel takes for remove means a cancel cannot run
        // while this task is being enqueued.
        synchronized (mCacheExecutor) {
            mCacheExecutor.execute(task);
        }

    }

    public boolean isInDiskCache(String key) {
        return mDiskCache != null && mDiskCache.isExist(key);
    }

    /**
     * The write is asynchronous and has no completion callback, so isInDiskCache for this key can
     * return false until the queued put has run.
     */
    public void saveData(final String key, final byte[] data) {
        synchronized (mCacheExecutor) {
            mCacheExecutor.execute(new Runnable() {

                @Override
                public void run() {
                    mDiskCache.put(key, data);
                }
            });
        }
    }

    abstract void onSuccess(Request<?> request, FileDataWrapper data);

    abstract void onFail(Request<?> request, ImageError error);
}
