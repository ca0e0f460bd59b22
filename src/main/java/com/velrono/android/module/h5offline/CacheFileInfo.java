package com.velrono.android.module.h5offline;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * A file of an offline H5 bundle that stands in for a URL.
 */
public class CacheFileInfo {

    private final String mUrl;
    private final File mFile;

    public CacheFileInfo(String url, File file) {
        mUrl = url;
        mFile = file;
    }

    public String getUrl() {
        return mUrl;
    }

    public File getFile() {
        return mFile;
    }

    /** A stream of the cached file, or null when it is gone. */
    public FileInputStream getCacheFileInputStream() {
        try {
            return mFile != null && mFile.isFile() ? new FileInputStream(mFile) : null;
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
