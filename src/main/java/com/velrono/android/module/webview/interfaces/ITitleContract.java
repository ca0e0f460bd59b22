package com.velrono.android.module.webview.interfaces;

/** A page whose title bar the page script customises. */
public interface ITitleContract {
}
