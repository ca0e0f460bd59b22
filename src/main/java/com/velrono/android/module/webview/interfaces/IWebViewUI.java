package com.velrono.android.module.webview.interfaces;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;

import com.velrono.android.basicarc.model.bean.GoshopInfoYqg;
import com.velrono.browsercore.CompactWebBackForwardList;
import com.velrono.browsercore.CompactWebChromeClient;
import com.velrono.browsercore.CompactWebView;
import com.velrono.browsercore.CompactWebViewClient;

import java.util.Map;

/** The screen side of a browser page, driven by its dispatcher and modules. */
public interface IWebViewUI {
    CompactWebView getWebView();

    CompactWebViewClient getWebViewClient();

    CompactWebChromeClient getWebChromeClient();

    void loadUrl(String url);

    void loadUrl(String url, Map<String, String> extraHeaders);

    void loadJs(String js);

    boolean refresh();

    boolean goBack();

    void goForward();

    void setTitle(String title, String fullTitle);

    void setMoreMenu(int show, int which);

    void showTbBtLayer(boolean show, String price);

    void showYiqigou(GoshopInfoYqg yqgInfo);

    void openVelronoScheme(String url, int requestCode, String callback);

    void doCloseWv(String url);

    void finishPage();

    void showProgressBar(String title);

    void hideProgressBar();

    void uiOnPageStart();

    void uiOnPageFinish();

    /** Shows the button that closes a transparent page (after the offline page was loaded). */
    void showCloseTransparentWv();

    CompactWebBackForwardList copyBackForwardList();

    View getParentView();

    boolean isFragmentAdded();

    void showCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void onHideCustomView();

    void startActivityForResult(Intent intent, int requestCode);

    /** Whether the page shows its loading progress bar. */
    boolean showWebProgress();
}
