package com.velrono.android.module.webview.util;

/**
 * Result of sharing a page's content: how the capture of the page and of its H5 content went.
 */
public interface ContentShareCallback {
    void onFinish(int accessResult, int h5Result);
}
