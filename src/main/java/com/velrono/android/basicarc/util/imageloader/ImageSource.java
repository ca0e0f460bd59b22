package com.velrono.android.basicarc.util.imageloader;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Where image bytes are: in memory, or in a file (read through a fresh stream).
 */
public class ImageSource {
    private byte[] mBytes;
    private String mPath;
    private InputStream mInputStream;

    public byte[] getBytes() {
        return mBytes;
    }

    public void setBytes(byte[] bytes) {
        mBytes = bytes;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public void setInputStream(InputStream inputStream) {
        mInputStream = inputStream;
    }

    /**
     * The given stream, else a new stream of the file; null when there is neither.
     */
    public InputStream getInputStream() {
        if (mInputStream != null) {
            InputStream in = mInputStream;
            mInputStream = null;
            return in;
        }
        if (mPath != null) {
            try {
                return new FileInputStream(mPath);
            } catch (FileNotFoundException e) {
                return null;
            }
        }
        return null;
    }
}
