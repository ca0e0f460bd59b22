package com.velrono.android.basicarc.util.imageloader.implement;

import com.velrono.android.basicarc.util.imageloader.ImageJob;
import com.velrono.android.basicarc.util.imageloader.model.ImageError;

/**
 * Hears one image load on the main thread: start, then success or error.
 */
public interface ImageListener {
    void onStart(ImageJob task);

    void onSuccess(ImageData<?> result, ImageJob task, boolean isFromMemory);

    void onError(ImageError error, ImageJob task);
}
