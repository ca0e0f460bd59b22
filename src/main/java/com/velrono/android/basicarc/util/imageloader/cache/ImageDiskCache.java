package com.velrono.android.basicarc.util.imageloader.cache;

import android.content.Context;

import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.imageloader.ImageDecoder;
import com.velrono.android.basicarc.util.imageloader.ImageSource;
import com.velrono.android.basicarc.util.imageloader.implement.ImageData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The downloaded image files, one per url key, under the app's cache directory; the oldest go when
 * the directory grows past its limit.
 */
public class ImageDiskCache {
    private static final String TAG = "ImageDiskCache";
    private static final long MAX_SIZE = 50L * 1024 * 1024;

    private static ImageDiskCache sInstance;

    private final File mDir;

    private ImageDiskCache(Context context) {
        File base = context.getApplicationContext().getCacheDir();
        String name = VelronoConfig.VELRONO_IMAGE_CACHE_DIR;
        mDir = new File(base, name == null || name.length() == 0 ? "images" : name);
        if (!mDir.exists() && !mDir.mkdirs()) {
            VelronoLog.w(TAG, "can't create " + mDir);
        }
    }

    public static synchronized ImageDiskCache getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ImageDiskCache(context);
        }
        return sInstance;
    }

    private File fileOf(String key) {
        return new File(mDir, key);
    }

    public boolean isExist(String key) {
        File f = fileOf(key);
        return f.isFile() && f.length() > 0;
    }

    /**
     * The file of the key with its image kind (read from its header), or null.
     */
    public FileDataWrapper getFile(String key) {
        File f = fileOf(key);
        if (!f.isFile()) {
            return null;
        }
        f.setLastModified(System.currentTimeMillis());
        ImageSource source = new ImageSource();
        source.setPath(f.getAbsolutePath());
        ImageData.Type type = ImageDecoder.getImageType(source);
        return new FileDataWrapper(f.getAbsolutePath(), type);
    }

    public synchronized void put(String key, byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        if (!mDir.exists()) {
            mDir.mkdirs();
        }
        File tmp = new File(mDir, key + ".tmp");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(tmp);
            out.write(data);
            out.flush();
        } catch (IOException e) {
            VelronoLog.e(TAG, "put " + key + ": " + e.getMessage());
            tmp.delete();
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        File target = fileOf(key);
        if (!tmp.renameTo(target)) {
            tmp.delete();
        }
        trim();
    }

    public synchronized void clearFile(String key) {
        fileOf(key).delete();
    }

    private void trim() {
        File[] files = mDir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        if (total <= MAX_SIZE) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File f : files) {
            if (total <= MAX_SIZE * 3 / 4) {
                break;
            }
            total -= f.length();
            f.delete();
        }
    }
}
