package com.velrono.android.basicarc.util.imageloader.implement;

/**
 * An animated image whose drawable can't be shared between views: each view gets its own copy.
 */
public interface ImageDataCloneable {
    ImageData cloneSelf();
}
