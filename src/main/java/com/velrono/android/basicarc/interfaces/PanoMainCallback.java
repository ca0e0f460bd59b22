package com.velrono.android.basicarc.interfaces;

import com.velrono.android.module.webview.ui.fragment.BaseFragmentWebview;

/**
 * The main screen as its web tabs see it.
 */
public interface PanoMainCallback {

    /** Closes the web page shown in a tab. */
    void doCloseWv(String url, BaseFragmentWebview fragment);
}
