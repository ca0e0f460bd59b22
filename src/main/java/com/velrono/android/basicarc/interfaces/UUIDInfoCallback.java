package com.velrono.android.basicarc.interfaces;

/**
 * A page that tells the uuid of its page view, for the action log.
 */
public interface UUIDInfoCallback {

    String getUUID();
}
