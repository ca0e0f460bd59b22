package com.velrono.android.module.webview.ui.activity;

/**
 * The inner browser for pages shown on a transparent background (style 5): its page is marked to
 * sit under a transparent status bar.
 */
public class TransparentBrowserInnerActivity extends BrowserInnerActivity {

    @Override
    protected boolean needFragmentTransparentStatusBar() {
        return true;
    }
}
