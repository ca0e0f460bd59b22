package com.velrono.android.basicarc.interfaces;

/**
 * A main screen fragment that may take the back key first.
 */
public interface PanoFragmentCallback {

    /**
     * @return false when the fragment handled the back key itself
     */
    boolean innerBackPressed();
}
