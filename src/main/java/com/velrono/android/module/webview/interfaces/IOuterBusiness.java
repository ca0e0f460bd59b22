package com.velrono.android.module.webview.interfaces;

/** Work of an outer (shop) page before it closes. */
public interface IOuterBusiness {
    void doBeforeFinish();
}
