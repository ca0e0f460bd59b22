package com.velrono.android.basicarc.util.loader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared pool for background work of the older loaders; shut down when the app quits.
 */
public class ThreadPoolManager {
    private static final int POOL_SIZE = 3;
    private static ThreadPoolManager sInstance;

    private ExecutorService mExecutor = Executors.newFixedThreadPool(POOL_SIZE);

    public static synchronized ThreadPoolManager getInstance() {
        if (sInstance == null) {
            sInstance = new ThreadPoolManager();
        }
        return sInstance;
    }

    public synchronized void execute(Runnable runnable) {
        if (mExecutor.isShutdown()) {
            mExecutor = Executors.newFixedThreadPool(POOL_SIZE);
        }
        mExecutor.execute(runnable);
    }

    public synchronized void shutDown() {
        mExecutor.shutdownNow();
    }
}
