package com.velrono.android.basicarc.util.imageloader.cache;

import com.velrono.android.basicarc.util.imageloader.implement.ImageData;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * An image file of the disk cache with the kind of image it holds.
 */
public class FileDataWrapper {
    private final String mFilePath;
    private final ImageData.Type mType;

    public FileDataWrapper(String filePath, ImageData.Type type) {
        mFilePath = filePath;
        mType = type;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public ImageData.Type getType() {
        return mType;
    }

    /**
     * A new stream of the file; the caller closes it.
     */
    public FileInputStream getFileInputStream() {
        try {
            return new FileInputStream(mFilePath);
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
