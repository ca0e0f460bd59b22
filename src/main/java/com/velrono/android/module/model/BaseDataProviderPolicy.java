package com.velrono.android.module.model;

/**
 * Decides which loads run when a data provider starts. Mode 1 (a refresh) loads from the server
 * only; every other mode shows the cached data first and then loads from the server.
 */
public abstract class BaseDataProviderPolicy {

    /** Load from the server only. */
    public static final int MODE_REMOTE_ONLY = 1;

    protected DataProviderPolicyCallback mCallback;

    private final int mMode;
    private boolean mDestroyed;

    public BaseDataProviderPolicy() {
        this(0);
    }

    public BaseDataProviderPolicy(int mode) {
        mMode = mode;
    }

    public void setCallback(DataProviderPolicyCallback callback) {
        mCallback = callback;
    }

    protected abstract void onLoadCacheData();

    protected abstract void onLoadRemoteData();

    public void start() {
        if (mDestroyed) {
            return;
        }
        if (mMode != MODE_REMOTE_ONLY) {
            onLoadCacheData();
        }
        if (!mDestroyed) {
            onLoadRemoteData();
        }
    }

    public void destory() {
        mDestroyed = true;
        mCallback = null;
    }
}
