package com.velrono.android.module.webview.ui.fragment;

/**
 * A page of the app's site shown in the superfan channel; it is never closed by the page.
 */
public class SfBrowserInnerFragment extends BrowserInnerFragment {

    @Override
    public void finishPage() {
        goBack();
    }
}
