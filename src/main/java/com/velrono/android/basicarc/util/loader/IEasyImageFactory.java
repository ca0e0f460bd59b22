package com.velrono.android.basicarc.util.loader;

/**
 * Makes the image handlers of a list's items.
 */
public interface IEasyImageFactory {
    IEasyImageHandler createImageHandler();
}
