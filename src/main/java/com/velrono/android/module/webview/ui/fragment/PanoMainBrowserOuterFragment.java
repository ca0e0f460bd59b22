package com.velrono.android.module.webview.ui.fragment;

/**
 * A shop page shown as a tab of the main screen; it is never closed by the page.
 */
public class PanoMainBrowserOuterFragment extends BrowserThridFragment {

    @Override
    public void finishPage() {
        goBack();
    }
}
