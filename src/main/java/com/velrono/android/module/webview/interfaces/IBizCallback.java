package com.velrono.android.module.webview.interfaces;

/** Business events that a web page module reacts to. */
public interface IBizCallback {
    void reloadWJssdk();

    boolean reloadWSubscribe();

    void fetchData(String url, String url1, String uid, String method);

    void bottomItemDataUpdate(int resId, int weight, String title, int show);

    void onAfterGoshop(String url, String lc);

    boolean onLoadUrl(String url);
}
