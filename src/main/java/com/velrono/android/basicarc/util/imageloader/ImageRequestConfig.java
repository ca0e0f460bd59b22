package com.velrono.android.basicarc.util.imageloader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.velrono.android.basicarc.util.imageloader.implement.IDataSourceInterceptor;

/**
 * How to load an image: the size to decode to, where it may come from, the placeholder, the
 * render effect and the priority. Setters return the config, so calls chain.
 */
public class ImageRequestConfig {
    public enum Priority {
        LOW, NORMAL, HIGH
    }

    private int mReqWidth;
    private int mReqHeight;
    private ImageView.ScaleType mScaleType = ImageView.ScaleType.FIT_CENTER;
    private Bitmap.Config mBitmapConfig = Bitmap.Config.ARGB_8888;
    private int mDefaultImageResId;
    /** 0 shows the image at once, 1 fades it in */
    private int mRenderType;
    private boolean mCanGetFromMemory = true;
    private boolean mCanGetFromDisk = true;
    private boolean mCanGetFromRemote = true;
    private Priority mPriority = Priority.NORMAL;
    private IDataSourceInterceptor mDataSourceStrategy;

    public ImageRequestConfig() {
        // decode to at most the screen's size unless asked otherwise
        mReqWidth = Math.max(1, Resources.getSystem().getDisplayMetrics().widthPixels);
        mReqHeight = Math.max(1, Resources.getSystem().getDisplayMetrics().heightPixels);
    }

    public static ImageRequestConfig deFaultConfig() {
        return new ImageRequestConfig();
    }

    public int getReqWidth() {
        return mReqWidth;
    }

    public ImageRequestConfig setReqWidth(int reqWidth) {
        if (reqWidth > 0) {
            mReqWidth = reqWidth;
        }
        return this;
    }

    public int getReqHeight() {
        return mReqHeight;
    }

    public ImageRequestConfig setReqHeight(int reqHeight) {
        if (reqHeight > 0) {
            mReqHeight = reqHeight;
        }
        return this;
    }

    public ImageView.ScaleType getScaleType() {
        return mScaleType;
    }

    public ImageRequestConfig setScaleType(ImageView.ScaleType scaleType) {
        if (scaleType != null) {
            mScaleType = scaleType;
        }
        return this;
    }

    public Bitmap.Config getBitmapConfig() {
        return mBitmapConfig;
    }

    public ImageRequestConfig setBitmapConfig(Bitmap.Config bitmapConfig) {
        if (bitmapConfig != null) {
            mBitmapConfig = bitmapConfig;
        }
        return this;
    }

    public int getDefaultImageResId() {
        return mDefaultImageResId;
    }

    public ImageRequestConfig setDefaultImageResId(int defaultImageResId) {
        mDefaultImageResId = defaultImageResId;
        return this;
    }

    public int getRenderType() {
        return mRenderType;
    }

    public ImageRequestConfig setRenderType(int renderType) {
        mRenderType = renderType;
        return this;
    }

    public Priority getPriority() {
        return mPriority;
    }

    public ImageRequestConfig setPriority(Priority priority) {
        if (priority != null) {
            mPriority = priority;
        }
        return this;
    }

    public ImageRequestConfig setDataSourceStrategy(IDataSourceInterceptor strategy) {
        mDataSourceStrategy = strategy;
        return this;
    }

    private boolean allowedByStrategy(int source) {
        return mDataSourceStrategy == null || (mDataSourceStrategy.getDataSourceStrategy() & source) != 0;
    }

    public boolean isCanGetFromMemory() {
        return mCanGetFromMemory && allowedByStrategy(IDataSourceInterceptor.SOURCE_MEMORY);
    }

    public ImageRequestConfig setCanGetFromMemory(boolean can) {
        mCanGetFromMemory = can;
        return this;
    }

    public boolean isCanGetFromDisk() {
        return mCanGetFromDisk && allowedByStrategy(IDataSourceInterceptor.SOURCE_DISK);
    }

    public ImageRequestConfig setCanGetFromDisk(boolean can) {
        mCanGetFromDisk = can;
        return this;
    }

    public boolean isCanGetFromRemote() {
        return mCanGetFromRemote && allowedByStrategy(IDataSourceInterceptor.SOURCE_REMOTE);
    }

    public ImageRequestConfig setCanGetFromRemote(boolean can) {
        mCanGetFromRemote = can;
        return this;
    }
}
