package com.velrono.android.basicarc.manager;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.FileUtil;

import java.io.File;

/**
 * The videos that splash ads play, cached in the app's cache folder.
 */
public class SplashVideoManager {

    private static final String VIDEO_DIR = "splash_video";

    public static File getVideoCacheDir() {
        return new File(VelronoApplication.instance.getCacheDir(), VIDEO_DIR);
    }

    public static void clearVideoCache() {
        if (VelronoApplication.instance == null) {
            return;
        }
        FileUtil.delete(getVideoCacheDir());
    }
}
