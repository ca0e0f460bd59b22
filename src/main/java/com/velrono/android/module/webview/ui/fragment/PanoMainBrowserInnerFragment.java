package com.velrono.android.module.webview.ui.fragment;

/**
 * A page of the app's site shown as a tab of the main screen; it is never closed by the page.
 */
public class PanoMainBrowserInnerFragment extends BrowserInnerFragment {

    @Override
    public void finishPage() {
        goBack();
    }
}
