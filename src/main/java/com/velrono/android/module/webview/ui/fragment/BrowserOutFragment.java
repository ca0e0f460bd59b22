package com.velrono.android.module.webview.ui.fragment;

/**
 * A shop page in its own screen (BrowserOutActivity).
 */
public class BrowserOutFragment extends BrowserThridFragment {
}
