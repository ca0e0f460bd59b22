package com.velrono.android.module.webview.interfaces;

/** A web view that a pull-down container watches for its scroll position. */
public interface IWebViewEx {
    boolean isObservable();

    int getScrollTop();
}
