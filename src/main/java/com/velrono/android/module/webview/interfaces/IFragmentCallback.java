package com.velrono.android.module.webview.interfaces;

/** Fragment events handed to the modules. */
public interface IFragmentCallback {
    void onHiddenChanged(boolean hidden);

    void onTitleClick();
}
