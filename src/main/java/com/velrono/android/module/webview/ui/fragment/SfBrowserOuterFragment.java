package com.velrono.android.module.webview.ui.fragment;

/**
 * A shop page shown in the superfan channel; it is never closed by the page.
 */
public class SfBrowserOuterFragment extends BrowserThridFragment {

    @Override
    public void finishPage() {
        goBack();
    }
}
