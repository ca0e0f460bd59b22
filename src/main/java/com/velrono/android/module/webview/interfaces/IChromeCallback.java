package com.velrono.android.module.webview.interfaces;

import com.velrono.browsercore.CompactWebView;

/** Browser chrome events handed to the modules. */
public interface IChromeCallback {
    void onProgressChanged(CompactWebView view, int newProgress);

    void onReceivedTitle(CompactWebView view, String title);
}
