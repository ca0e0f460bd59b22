package com.velrono.browsercore;

import android.webkit.SslErrorHandler;

/**
 * Decides a load that hit an SSL error.
 */
public class CompactSslErrorHandler {

    private final SslErrorHandler mHandler;

    public CompactSslErrorHandler(SslErrorHandler handler) {
        mHandler = handler;
    }

    public void proceed() {
        if (mHandler != null) {
            mHandler.proceed();
        }
    }

    public void cancel() {
        if (mHandler != null) {
            mHandler.cancel();
        }
    }
}
