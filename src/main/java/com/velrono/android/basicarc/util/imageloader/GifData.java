/*
 * Holds a GifDrawable along with the source it was decoded from, either raw bytes or a file path,
 * so cloneSelf can decode a new drawable from that source. Size, emptiness and dimensions come
 * from the drawable and fall back to zero or empty when it is null. Display passes the drawable
 * straight to the ImageView.
 */
package com.velrono.android.basicarc.util.imageloader;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.velrono.android.basicarc.util.imageloader.implement.ImageData;
import com.velrono.android.basicarc.util.imageloader.implement.ImageDataCloneable;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 需要和 gifDrawable 组合使用
 *
 */
public class GifData implements ImageData, ImageDataCloneable {

    private GifDrawable mGifDrawable;

    /**
     * Each constructor sets only one of mData and mPath. cloneSelf reads mData first.
     */
    private byte[] mData;

    private String mPath;

    public GifData(GifDrawable drawable, byte[] data) {
        mGifDrawable = drawable;
        mData = data;
    }

    public GifData(GifDrawable drawable, String path) {
        mGifDrawable = drawable;
        mPath = path;
    }

    @Override
    public boolean isRecyclable() {
        return false;
    }

    @Override
    public int computeSize() {
        if (mGifDrawable == null) {
            return 0;
        }

        // The drawable reports a long, which is narrowed to int to fit the interface.
        return (int) mGifDrawable.getAllocationByteCount();
    }

    @Override
    public boolean isEmpty() {
        if (mGifDrawable == null) {
            return true;
        }

        return false;
    }

    @Override
    public void displayContent(ImageView imageView, ImageRequestConfig config, boolean force) {
        imageView.setImageDrawable(mGifDrawable);
    }

    @Override
    public Object getData() {
        return mGifDrawable;
    }

    @Override
    public Type getType() {
        return Type.GIF;
    }

    @Override
    public Drawable getDrawable() {
        return mGifDrawable;
    }

    /**
     * 获取GIF图片的高度
     */
    @Override
    public int getHeight() {
        // Zero when no drawable is held.
        return mGifDrawable != null ? mGifDrawable.getIntrinsicHeight() : 0;
    }

    /**
     * 获取GIF图片的宽度
     */
    @Override
    public int getWidth() {
        return mGifDrawable != null ? mGifDrawable.getIntrinsicWidth() : 0;
    }

    @Override
    public ImageData cloneSelf() {
        ImageData result = null;
        // Bytes are tried before the path. If neither is present, or the file decode returns null,
        // this same instance is returned, so a caller may get back this object rather than a copy.
        if (mData != null) {
            result = ImageDecoder.GIFDecoder.decodeBytes(mData);
        } else if (!TextUtils.isEmpty(mPath)) {
            result = ImageDecoder.GIFDecoder.decodeFile(mPath);
        }
        return result != null ? result : this;
    }
}
