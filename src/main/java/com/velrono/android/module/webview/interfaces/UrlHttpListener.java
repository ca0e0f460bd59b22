package com.velrono.android.module.webview.interfaces;

/** Result of a request that resolves a page URL. */
public interface UrlHttpListener<T> {
    void onSuccess(T result);

    void onException(int errorCode, String exceptionMsg);
}
