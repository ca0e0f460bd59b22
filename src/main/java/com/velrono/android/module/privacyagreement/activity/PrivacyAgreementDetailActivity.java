/*
 * Shows one web page, passed in as a URL extra, in a full-screen WebView with a back button and a
 * title taken from the page. makeIntent stores the URL under TAG_URL, onCreate reads it back, and
 * initViews loads it after initWebView has set up the clients and settings. Links with phone,
 * message, mail or market schemes are handed to other apps; every other link loads inside the
 * WebView. Back steps through the WebView history before closing the screen, and the ImmersionBar
 * built in onCreate is released in onDestroy.
 */
package com.velrono.android.module.privacyagreement.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.velrono.android.basicarc.util.statusbar.ImmersionBar;
import com.velrono.android.lib.R;

public class PrivacyAgreementDetailActivity extends FragmentActivity {

    /**
     * Extra key shared by makeIntent and onCreate; both must use this same constant for the URL to
     * arrive.
     */
    private static final String TAG_URL = "";

    public static Intent makeIntent(Context context, String url) {
        Intent intent = new Intent(context, PrivacyAgreementDetailActivity.class);
        // Only callers that are not an Activity get FLAG_ACTIVITY_NEW_TASK, as a new task is
        // needed to start from such a context.
        if(!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(TAG_URL, url);
        return intent;
    }


    private ImmersionBar mImmersionBar;
    private WebView mWebView;
    private String mUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_agreement_detail);

        // Null when the extra is absent; initViews then loads nothing.
        mUrl = getIntent().getStringExtra(TAG_URL);

        try {
            initImmersionBar();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must run after mUrl is set, because initViews loads that URL.
        initViews();
    }

    private void initViews() {
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mWebView = findViewById(R.id.webview);
        initWebView();
        if(mUrl != null) {
            mWebView.loadUrl(mUrl);
        }
    }

    private void initWebView() {
        // Each title the page reports replaces the toolbar text; a null title leaves the previous
        // text in place.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if(title != null) {
                    ((TextView) findViewById(R.id.tv_title)).setText(title);
                }
            }
        });
        // Both overloads delegate to handleUrl: the String one serves older platforms, the
        // WebResourceRequest one serves API 21 and later.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(view, url);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleUrl(view, request.getUrl().toString());
            }

            // Returning false lets the WebView load the URL itself; returning true tells it the
            // link was already handled.
            boolean handleUrl(WebView view, String url) {
                if(url == null) {
                    return false;
                }

                // For example "tel:123" matches here, is opened with ACTION_VIEW, and the WebView
                // stays on the current page.
                if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("smsto:") ||
                        url.startsWith("mailto:") || url.startsWith("mms:") || url.startsWith("mmsto:") ||
                        url.startsWith("market:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        // A failure, such as no app able to open the scheme, is only printed; the
                        // method still returns true, so the WebView does not try to load it.
                        e.printStackTrace();
                    }
                } else {
                    return false;
                }
                // True here, because this code has already dispatched the URL.
                return true;
            }
        });
        WebSettings ws = mWebView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setAppCacheEnabled(true);
        // Any Exception or Error from this one call is swallowed so the settings after it still
        // apply.
        try {
            ws.setDisplayZoomControls(false);
        } catch (Exception | Error e) {
            // ignore e
        }
        ws.setDomStorageEnabled(true);
        ws.setDatabaseEnabled(true);
        // Pages loaded from file URLs may not read other files or other origins.
        ws.setAllowUniversalAccessFromFileURLs(false);
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setLoadsImagesAutomatically(true);
        // Starts the page at 100 percent scale.
        mWebView.setInitialScale(100);
    }

    /**
     * Also triggered by the iv_left button; it goes back in WebView history first and finishes
     * only when there is no earlier page.
     */
    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    protected final void initDarkFontImmersionBar(@ColorRes int statusBarColor) {
        // Dark status bar text needs both library support and KitKat or later; otherwise it falls
        // back to white text on a black bar.
        if(ImmersionBar.isSupportStatusBarDarkFont() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.statusBarColor(statusBarColor)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .init();
        } else {
            initWhiteFontImmersionBar(R.color.black);
        }
    }

    protected final void initWhiteFontImmersionBar(@ColorRes int statusBarColor) {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(statusBarColor)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Called from onCreate inside a try block, so an exception from either styling path does not
     * stop the page from loading.
     */
    protected void initImmersionBar() {
        initDarkFontImmersionBar(R.color.status_bar_light_bg_color);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

}
