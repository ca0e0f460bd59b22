/*
 * Wraps an ApngDrawable as ImageData so the loader can measure it, show it and copy it through the
 * shared interface. Size, emptiness and dimension queries each allow for a null drawable and
 * answer zero or empty. displayContent hands the drawable to the ImageView as it is, even when it
 * is null.
 */
package com.velrono.android.basicarc.util.imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.velrono.android.basicarc.util.imageloader.implement.ImageData;
import com.velrono.android.basicarc.util.imageloader.implement.ImageDataCloneable;
import com.velrono.widget.apng.ApngDrawable;

/**
 * 需要和 ApngDrawable 组合使用
 *
 */
public class ApngData implements ImageData, ImageDataCloneable {

    private ApngDrawable mApngDrawable;

    public ApngData(ApngDrawable drawable) {
        mApngDrawable = drawable;
    }

    @Override
    public boolean isRecyclable() {
        // Always false, whatever the drawable holds, so this data never reports itself as
        // recyclable.
        return false;
    }

    @Override
    public int computeSize() {
        if (mApngDrawable == null) {
            return 0;
        }

        // The reported size is the drawable's own allocation byte count, not the length of the
        // encoded source.
        return mApngDrawable.getAllocationByteCount();
    }

    @Override
    public boolean isEmpty() {
        if (mApngDrawable == null) {
            return true;
        }

        return false;
    }

    @Override
    public void displayContent(ImageView imageView, ImageRequestConfig config, boolean force) {
        imageView.setImageDrawable(mApngDrawable);
    }

    @Override
    public Object getData() {
        return mApngDrawable;
    }

    @Override
    public Type getType() {
        return Type.APNG;
    }

    @Override
    public Drawable getDrawable() {
        return mApngDrawable;
    }

    @Override
    public ImageData cloneSelf() {
        // Precondition: the drawable must be non-null here, because it is dereferenced directly.
        // The copy is built from the drawable's own cloneSelf and wrapped in a new ApngData.
        return new ApngData(mApngDrawable.cloneSelf());
    }

    /**
     * 获取Apng图片的高度
     */
    @Override
    public int getHeight() {
        // Zero when no drawable is held, which matches computeSize and isEmpty.
        return mApngDrawable != null ? mApngDrawable.getHeight() : 0;
    }

    /**
     * 获取Apng图片的宽度
     */
    @Override
    public int getWidth() {
        return mApngDrawable != null ? mApngDrawable.getWidth() : 0;
    }
}
