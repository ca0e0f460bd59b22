package com.velrono.android.module.webview.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velrono.android.module.webview.interfaces.IInnerBrowser;
import com.velrono.android.module.webview.ui.activity.BrowserThridActivity;

/**
 * A page of the app's own site. Shop and outside links open in a shop page above it (the host's
 * outer browser, or a BrowserThridActivity when the host has none).
 */
public class BrowserInnerFragment extends SimpleBrowserFragment {

    /** The inner URL that was shown when the outer page opened. */
    public String lastUriInside;

    public void openOutBrowser(Bundle args) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity instanceof IInnerBrowser) {
            ((IInnerBrowser) activity).openOutBrowser(args);
        } else {
            Intent intent = new Intent(activity, BrowserThridActivity.class);
            intent.putExtras(args);
            startActivity(intent);
        }
    }

    /** Closes the shop page above this one. */
    public void closeOutPage() {
        if (getActivity() instanceof IInnerBrowser) {
            ((IInnerBrowser) getActivity()).closeOutBrowser();
        }
    }

    public void onOutBrowserOpen() {
        if (mCommonWebView != null) {
            mCommonWebView.onPause();
        }
    }

    public void onOutBrowserClose() {
        if (mCommonWebView != null) {
            mCommonWebView.onResume();
        }
    }
}
