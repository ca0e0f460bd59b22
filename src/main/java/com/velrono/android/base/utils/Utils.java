package com.velrono.android.base.utils;

/**
 * Checks of the base library.
 */
public class Utils {

    /**
     * @throws NullPointerException when the object is null
     */
    public static <T> T assertNotNull(T object) {
        if (object == null) {
            throw new NullPointerException("object must not be null");
        }
        return object;
    }
}
