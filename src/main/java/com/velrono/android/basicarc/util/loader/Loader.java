package com.velrono.android.basicarc.util.loader;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.util.VelronoLog;

import java.io.File;

/**
 * The older image API's shared parts: its listener, and clearing the image caches.
 */
public class Loader {
    public interface IDisplayImgEvent {
        void loadStart(String url, ImageData data);

        void loadFinish(String url, ImageData data);

        void loadFail(String url, ImageData data);
    }

    /**
     * Deletes the downloaded images (the image cache directory and the named cache directory).
     */
    public static void clearAllCacheWDir(String cacheName) {
        File cacheDir = VelronoApplication.instance.getCacheDir();
        deleteContents(new File(cacheDir, "images"));
        if (cacheName != null && cacheName.length() > 0) {
            deleteContents(new File(cacheDir, cacheName));
        }
        VelronoLog.d("Loader", "image caches cleared");
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteContents(f);
            }
            f.delete();
        }
    }
}
