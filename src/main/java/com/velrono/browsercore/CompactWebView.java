package com.velrono.browsercore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * A web view wrapper over android.webkit.WebView. It is a FrameLayout holding the real WebView,
 * and hands the WebView's callbacks on to the Compact* clients with itself as the view.
 */
public class CompactWebView extends FrameLayout {

    private WebView mWebView;
    private CompactWebSettings mSettings;
    private CompactWebViewClient mClient;
    private CompactWebChromeClient mChromeClient;

    public CompactWebView(Context context) {
        super(context);
        init();
    }

    public CompactWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CompactWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Creates the inner WebView once; later calls do nothing.
     */
    public void init() {
        if (mWebView != null) {
            return;
        }
        mWebView = new WebView(getContext());
        addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mSettings = new CompactWebSettings(mWebView.getSettings());
    }

    /** The view that is placed in layouts. */
    public View getLayoutEntity() {
        return this;
    }

    /** The android.webkit.WebView behind this wrapper. */
    public WebView getWebViewEntity() {
        return mWebView;
    }

    public CompactWebSettings getSettings() {
        return mSettings;
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> extraHeaders) {
        mWebView.loadUrl(url, extraHeaders);
    }

    public void loadData(String data, String mimeType, String encoding) {
        mWebView.loadData(data, mimeType, encoding);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        mWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void postUrl(String url, byte[] postData) {
        mWebView.postUrl(url, postData);
    }

    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        mWebView.evaluateJavascript(script, resultCallback);
    }

    public String getUrl() {
        return mWebView.getUrl();
    }

    public String getOriginalUrl() {
        return mWebView.getOriginalUrl();
    }

    public String getTitle() {
        return mWebView.getTitle();
    }

    public int getProgress() {
        return mWebView.getProgress();
    }

    public void reload() {
        mWebView.reload();
    }

    public void stopLoading() {
        mWebView.stopLoading();
    }

    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    public void goBack() {
        mWebView.goBack();
    }

    public boolean canGoForward() {
        return mWebView.canGoForward();
    }

    public void goForward() {
        mWebView.goForward();
    }

    public void clearHistory() {
        mWebView.clearHistory();
    }

    public void clearCache(boolean includeDiskFiles) {
        mWebView.clearCache(includeDiskFiles);
    }

    /** Blanks the page that is shown. */
    @SuppressWarnings("deprecation")
    public void clearView() {
        mWebView.loadUrl("about:blank");
    }

    public CompactWebBackForwardList copyBackForwardList() {
        return new CompactWebBackForwardList(mWebView.copyBackForwardList());
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void addJavascriptInterface(Object object, String name) {
        mWebView.addJavascriptInterface(object, name);
    }

    public void removeJavascriptInterface(String name) {
        mWebView.removeJavascriptInterface(name);
    }

    public void onPause() {
        mWebView.onPause();
    }

    public void onResume() {
        mWebView.onResume();
    }

    public void destroy() {
        removeView(mWebView);
        mWebView.stopLoading();
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(null);
        mWebView.destroy();
        mClient = null;
        mChromeClient = null;
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        if (mWebView != null) {
            mWebView.setBackgroundColor(color);
        }
    }

    /** The listener gets the inner WebView as its view, so it can ask it for the hit test result. */
    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        if (mWebView == null) {
            super.setOnLongClickListener(l);
            return;
        }
        mWebView.setOnLongClickListener(l);
        if (l == null) {
            mWebView.setLongClickable(false);
        }
    }

    public CompactWebViewClient getWebViewClientEx() {
        return mClient;
    }

    public CompactWebChromeClient getWebChromeClientEx() {
        return mChromeClient;
    }

    public void setWebViewClientEx(CompactWebViewClient client) {
        mClient = client;
        if (client == null) {
            mWebView.setWebViewClient(new WebViewClient());
            return;
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                CompactWebViewClient c = mClient;
                return c != null && c.shouldOverrideUrlLoading(CompactWebView.this, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                CompactWebViewClient c = mClient;
                if (c != null) {
                    c.onPageStarted(CompactWebView.this, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                CompactWebViewClient c = mClient;
                if (c != null) {
                    c.onPageFinished(CompactWebView.this, url);
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                CompactWebViewClient c = mClient;
                if (c != null) {
                    c.onLoadResource(CompactWebView.this, url);
                }
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                CompactWebViewClient c = mClient;
                if (c != null) {
                    c.onReceivedError(CompactWebView.this, errorCode, description, failingUrl);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                CompactWebViewClient c = mClient;
                if (c != null) {
                    c.onReceivedSslError(CompactWebView.this, new CompactSslErrorHandler(handler), error);
                } else {
                    handler.cancel();
                }
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, android.webkit.HttpAuthHandler handler, String host, String realm) {
                CompactWebViewClient c = mClient;
                if (c == null || !c.onReceivedHttpAuthRequest(CompactWebView.this, handler, host, realm)) {
                    super.onReceivedHttpAuthRequest(view, handler, host, realm);
                }
            }

            @Override
            @SuppressWarnings("deprecation")
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                CompactWebViewClient c = mClient;
                if (c == null) {
                    return null;
                }
                CompactWebResourceResponse response = c.shouldInterceptRequest(CompactWebView.this, url);
                return response == null ? null : response.toWebResourceResponse();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                CompactWebViewClient c = mClient;
                if (c == null) {
                    return null;
                }
                CompactWebResourceResponse response = c.shouldInterceptRequest(CompactWebView.this,
                        new CompactWebResourceRequest(request));
                return response == null ? null : response.toWebResourceResponse();
            }
        });
    }

    public void setWebChromeClientEx(CompactWebChromeClient client) {
        mChromeClient = client;
        if (client == null) {
            mWebView.setWebChromeClient(null);
            return;
        }
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                CompactWebChromeClient c = mChromeClient;
                if (c != null) {
                    c.onProgressChanged(CompactWebView.this, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                CompactWebChromeClient c = mChromeClient;
                if (c != null) {
                    c.onReceivedTitle(CompactWebView.this, title);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                CompactWebChromeClient c = mChromeClient;
                return c != null && c.onJsAlert(CompactWebView.this, url, message, new CompactJsResult(result));
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                CompactWebChromeClient c = mChromeClient;
                return c != null && c.onJsConfirm(CompactWebView.this, url, message, new CompactJsResult(result));
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                CompactWebChromeClient c = mChromeClient;
                return c != null && c.onJsPrompt(CompactWebView.this, url, message, defaultValue,
                        new CompactJsPromptResult(result));
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback) {
                CompactWebChromeClient c = mChromeClient;
                if (c != null) {
                    c.onGeolocationPermissionsShowPrompt(origin, new CompactGeolocationPermissions.Callback() {
                        @Override
                        public void invoke(String o, boolean allow, boolean retain) {
                            callback.invoke(o, allow, retain);
                        }
                    });
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                CompactWebChromeClient c = mChromeClient;
                if (c != null) {
                    c.onShowCustomView(view, callback);
                }
            }

            @Override
            public void onHideCustomView() {
                CompactWebChromeClient c = mChromeClient;
                if (c != null) {
                    c.onHideCustomView();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<android.net.Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                CompactWebChromeClient c = mChromeClient;
                if (c == null) {
                    return false;
                }
                String[] types = fileChooserParams == null ? null : fileChooserParams.getAcceptTypes();
                String accept = types != null && types.length > 0 ? types[0] : "";
                return c.onShowFileChooser(filePathCallback, accept);
            }
        });
    }
}
