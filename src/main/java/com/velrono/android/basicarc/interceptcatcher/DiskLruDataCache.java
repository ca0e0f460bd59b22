package com.velrono.android.basicarc.interceptcatcher;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.interceptcatcher.interfaces.IDataCache;
import com.velrono.android.basicarc.util.VelronoLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Captured texts kept as files in the app's cache, one per key; past the size limit the least
 * recently used go first.
 */
public class DiskLruDataCache implements IDataCache {
    private static final String TAG = "DiskLruDataCache";
    private static final String DIR_NAME = "intercept_catch";

    private final long mMaxSize;
    private final File mDir;

    public DiskLruDataCache(long maxSize) {
        mMaxSize = maxSize;
        mDir = new File(VelronoApplication.instance.getCacheDir(), DIR_NAME);
        if (!mDir.exists()) {
            mDir.mkdirs();
        }
    }

    private File fileOf(String key) {
        return new File(mDir, String.valueOf(key).replaceAll("[^A-Za-z0-9_.-]", "_"));
    }

    @Override
    public synchronized void put(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        if (!mDir.exists()) {
            mDir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileOf(key));
            out.write(value.getBytes("UTF-8"));
        } catch (IOException e) {
            VelronoLog.e(TAG, "put " + key + ": " + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        trim();
    }

    @Override
    public synchronized String get(String key) {
        if (key == null) {
            return null;
        }
        File f = fileOf(key);
        if (!f.isFile()) {
            return null;
        }
        f.setLastModified(System.currentTimeMillis());
        FileInputStream in = null;
        try {
            in = new FileInputStream(f);
            byte[] data = new byte[(int) f.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, "UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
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
        if (total <= mMaxSize) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File f : files) {
            if (total <= mMaxSize) {
                break;
            }
            total -= f.length();
            f.delete();
        }
    }
}
