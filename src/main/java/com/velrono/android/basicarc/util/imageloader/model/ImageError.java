package com.velrono.android.basicarc.util.imageloader.model;

/**
 * Why an image load failed (its message is the type).
 */
public class ImageError extends Exception {
    public enum Type {
        /** no url */
        NONE,
        DISK_ERROR,
        NETWORK_ERROR,
        DECODE_ERROR,
        /** the source the config allows has no image */
        NO_SOURCE_ERROR,
        CANCEL_ERROR
    }

    public final Type type;

    public ImageError(Type type) {
        super(String.valueOf(type));
        this.type = type;
    }

    @Override
    public String toString() {
        return "ImageError{" + type + "}";
    }
}
