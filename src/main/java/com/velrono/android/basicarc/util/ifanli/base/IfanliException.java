package com.velrono.android.basicarc.util.ifanli.base;

/**
 * A link that can't be processed.
 */
public class IfanliException extends Exception {
    public IfanliException(String message) {
        super(message);
    }
}
