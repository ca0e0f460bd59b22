package com.velrono.android.basicarc.util.imageloader.implement;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.velrono.android.basicarc.util.imageloader.ImageRequestConfig;

/**
 * A decoded image (a bitmap, a GIF or an APNG) that can show itself in a view; T is what it holds
 * (a Bitmap, or the animated drawable).
 */
public interface ImageData<T> {
    enum Type {
        BITMAP, GIF, APNG
    }

    /**
     * Whether its pixels may go back to the bitmap pool once nobody uses it.
     */
    boolean isRecyclable();

    /**
     * Bytes it takes in memory.
     */
    int computeSize();

    boolean isEmpty();

    /**
     * Shows it in the view; force means it came from memory and is shown at once, without the render effect.
     */
    void displayContent(ImageView imageView, ImageRequestConfig config, boolean force);

    T getData();

    Type getType();

    Drawable getDrawable();

    int getHeight();

    int getWidth();
}
