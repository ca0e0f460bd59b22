package com.velrono.android.basicarc.util.loader;

import android.graphics.Bitmap;

/**
 * What the older image API reports to its listeners: the url and, once loaded, the bitmap.
 */
public class ImageData {
    private final String mUrl;
    private final Bitmap mBitmap;

    public ImageData(String url, Bitmap bitmap) {
        mUrl = url;
        mBitmap = bitmap;
    }

    public String getUrl() {
        return mUrl;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
