package com.velrono.android.module.webview.vassonic;

import android.os.Bundle;

import com.tencent.sonic.sdk.SonicSessionClient;
import com.velrono.browsercore.CompactWebView;

import java.util.HashMap;

/**
 * The web view side of a Sonic session: the session's page and data are loaded into the bound
 * CompactWebView.
 */
public class SonicSessionClientImpl extends SonicSessionClient {

    private CompactWebView mWebView;

    public void bindWebView(CompactWebView webView) {
        mWebView = webView;
    }

    public CompactWebView getWebView() {
        return mWebView;
    }

    @Override
    public void loadUrl(String url, Bundle extraData) {
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void loadDataWithBaseUrl(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    @Override
    public void loadDataWithBaseUrlAndHeader(String baseUrl, String data, String mimeType, String encoding,
                                             String historyUrl, HashMap<String, String> headers) {
        loadDataWithBaseUrl(baseUrl, data, mimeType, encoding, historyUrl);
    }
}
