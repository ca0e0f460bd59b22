package com.velrono.android.basicarc.util.imageloader.model;

import android.util.Log;

import com.velrono.android.basicarc.util.imageloader.ImageRequestConfig;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A load of one url: ordered by priority, then by arrival; keeps a trail of markers for the log.
 */
public abstract class Request<T> implements Comparable<Request<?>> {
    private static final AtomicInteger sSequence = new AtomicInteger();
    private static final boolean DEBUG = false;

    protected final String mUrl;
    private final String mDiskCacheKey;
    private final int mSequence;
    private volatile boolean mCanceled;
    private RequestFutureTask<?> mFutureTask;
    private final StringBuilder mMarkers = new StringBuilder();

    public Request(String url) {
        mUrl = url;
        mDiskCacheKey = hashKeyForDisk(url);
        mSequence = sSequence.incrementAndGet();
    }

    public String getUrl() {
        return mUrl;
    }

    public String getDiskCacheKey() {
        return mDiskCacheKey;
    }

    public abstract ImageRequestConfig.Priority getPriority();

    public void addMarker(String marker) {
        synchronized (mMarkers) {
            mMarkers.append(marker).append(' ');
        }
        if (DEBUG) {
            Log.d("velrono_image", mSequence + " " + marker);
        }
    }

    public String getMarkers() {
        synchronized (mMarkers) {
            return mMarkers.toString();
        }
    }

    public void setFutureTask(RequestFutureTask<?> task) {
        mFutureTask = task;
    }

    /**
     * Takes the request out of its queue when it hasn't started.
     */
    public void cancel() {
        mCanceled = true;
        RequestFutureTask<?> task = mFutureTask;
        if (task != null) {
            task.onRequestCancel();
        }
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    @Override
    public int compareTo(Request<?> other) {
        int left = getPriority().ordinal();
        int right = other.getPriority().ordinal();
        // higher priority first, then first come first served
        return left == right ? mSequence - other.mSequence : right - left;
    }

    /**
     * The file name of a url in the disk cache: the md5 of the url.
     */
    public static String hashKeyForDisk(String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(key.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                String hex = Integer.toHexString(0xFF & b);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(key.hashCode());
        }
    }
}
