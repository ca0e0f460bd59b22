package com.velrono.android.module.webview.interfaces;

/** Receives the page HTML once the page script hands it over. */
public interface HtmlContentListener {
    void onInitialized(String content);
}
