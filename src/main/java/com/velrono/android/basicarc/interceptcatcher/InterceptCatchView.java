/*
 * Loads a URL in a WebView that sits in a 1x1, non-focusable popup window attached to the
 * activity's decor view, so the page loads without being seen, and reports what happens to one
 * WebListener. create() builds and attaches the view, start() installs the page and chrome clients
 * and then loads the URL, and destroy() detaches the listener and tears everything down.
 * Page-finished events, load errors, intercepted resource requests and messages that page script
 * sends through the "androidInst" object are each passed to the listener when one is set.
 */
package com.velrono.android.basicarc.interceptcatcher;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.widget.PopupWindow;

import com.velrono.android.basicarc.util.WebUtils;
import com.velrono.browsercore.CompactJsPromptResult;
import com.velrono.browsercore.CompactJsResult;
import com.velrono.browsercore.CompactSslErrorHandler;
import com.velrono.browsercore.CompactWebChromeClient;
import com.velrono.browsercore.CompactWebResourceRequest;
import com.velrono.browsercore.CompactWebResourceResponse;
import com.velrono.browsercore.CompactWebView;
import com.velrono.browsercore.CompactWebViewClient;

import java.net.URI;

/**
 * 隐藏WebView，主要负责加载url、加载回调、获取结果给上层处理
 */

public class InterceptCatchView {
    private Activity mActivity;
    private CompactWebView mWebView;
    /**
     * Read once at init and passed to the URL-only intercept callback, which gets no request
     * object to read headers from.
     */
    private String mUserAgent;
    private PopupWindow mPopupWindow;

    /**
     * Static factory. Every other member uses the WebView and popup that init creates, so
     * instances must come from here.
     */
    public static InterceptCatchView create(Activity activity) {
        InterceptCatchView view = new InterceptCatchView();
        view.init(activity);
        return view;
    }

    private WebListener mWebListener;

    private void init(Activity activity) {
        mActivity = activity;
        mWebView = WebUtils.getCommonWebView(activity);
        addJavascriptInterface(mWebView);
        // The 1x1 size keeps the WebView in a real window, so it can load while staying almost
        // invisible. Making it non-focusable keeps key input with the activity.
        mPopupWindow = new PopupWindow(mWebView.getLayoutEntity(), 1, 1);
        mPopupWindow.setFocusable(false);
        // This needs the decor view to be attached to a window. canUsed() checks that through the
        // window token.
        mPopupWindow.showAsDropDown(activity.getWindow().getDecorView());
        mUserAgent = mWebView.getSettings().getUserAgentString();
    }

    /**
     * Callbacks through which the caller observes and steers the hidden load. A response returned
     * from either onInterceptRequest is what the client hands back for that resource.
     */
    public interface WebListener {
        /**
         * 供外部处理shouldInterceptRequest回调，以获取http替换本地资源
         *
         * @param webView
         * @param request
         * @return
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        CompactWebResourceResponse onInterceptRequest(CompactWebView webView, CompactWebResourceRequest request);

        /**
         * API 21 以下
         *
         * @param webView
         * @param url
         * @return
         */
        CompactWebResourceResponse onInterceptRequest(CompactWebView webView, String url, String userAgent);

        void onPageFinished(CompactWebView webView, String url);

        void onReceivedError(CompactWebView webView, int errorCode, String description, String failingUrl);

        /**
         * 供外部处理js回调
         *
         * @param message
         */
        void onJsMessage(String message);
    }

    public void setWebStateListener(WebListener listener) {
        mWebListener = listener;
    }

    public CompactWebView getWebView() {
        return mWebView;
    }

    public void start(String url) {
        // The clients are set on each start() rather than in init, so a repeated call replaces
        // those from the previous call.
        mWebView.setWebViewClientEx(new CompactWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(CompactWebView view, String url) {
                try {
                    URI uri = null;
                    try {
                        uri = new URI(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                    String scheme = uri.getScheme();
                    if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                        return false;
                    }
                    if (url.startsWith("about:blank")) {
                        return false;
                    }
                    // 停止加载
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }

            /**
             * 回调错误信息，允许被外部当catch处理
             * @param view
             * @param errorCode
             * @param description
             * @param failingUrl
             */
            @Override
            public void onReceivedError(CompactWebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (mWebListener != null) {
                    mWebListener.onReceivedError(view, errorCode, description, failingUrl);
                }
            }

            @Override
            public void onReceivedSslError(CompactWebView webView, CompactSslErrorHandler handler, SslError error) {
                // Any SSL error cancels that load. Nothing is passed to the listener, so the
                // caller sees only what onReceivedError or onPageFinished report.
                handler.cancel();
            }

            @Override
            public CompactWebResourceResponse shouldInterceptRequest(CompactWebView view, String url) {
                // Read into a local once, so a destroy() that sets the field to null between the
                // check and the call cannot cause a NullPointerException.
                WebListener listener = mWebListener;
                if (listener != null) {
                    return listener.onInterceptRequest(view, url, mUserAgent);
                } else {
                    return super.shouldInterceptRequest(view, url);
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public CompactWebResourceResponse shouldInterceptRequest(CompactWebView webView, CompactWebResourceRequest request) {
                WebListener listener = mWebListener;
                if (listener != null) {
                    return listener.onInterceptRequest(webView, request);
                } else {
                    return super.shouldInterceptRequest(webView, request);
                }
            }

            @Override
            public void onPageFinished(CompactWebView webView, String url) {
                super.onPageFinished(webView, url);
                if (mWebListener != null) {
                    mWebListener.onPageFinished(webView, url);
                }
            }
        });

        // Alert, prompt and confirm dialogs are cancelled and reported as handled, so page script
        // never waits on a dialog that this hidden view cannot show.
        mWebView.setWebChromeClientEx(new CompactWebChromeClient() {
            @Override
            public boolean onJsAlert(CompactWebView compactWebView, String url, String message, CompactJsResult compactJsResult) {
                compactJsResult.cancel();
                return true;
            }

            @Override
            public boolean onJsPrompt(CompactWebView compactWebView, String url, String message, String defaultValue, CompactJsPromptResult compactJsPromptResult) {
                compactJsPromptResult.cancel();
                return true;
            }

            @Override
            public boolean onJsConfirm(CompactWebView compactWebView, String url, String message, CompactJsResult compactJsResult) {
                compactJsResult.cancel();
                return true;
            }
        });
        // Loads only after both clients are set, so the first callbacks of the load already reach
        // them.
        mWebView.loadUrl(url);
    }

    /**
     * The listener is cleared first so that no callback reaches the caller during teardown. The
     * WebView is unusable afterwards, so start() must not be called again.
     */
    public void destroy() {
        mWebListener = null;
        mWebView.setWebViewClientEx(null);
        mPopupWindow.dismiss();
        mWebView.stopLoading();
        mWebView.destroy();
    }

    /**
     * Returns false when the activity is missing, is destroyed (checked only on API 17 and up,
     * where isDestroyed exists), or has a decor view with no window token. The popup in init needs
     * that window to attach to.
     */
    public boolean canUsed() {
        if (mActivity == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (mActivity.isDestroyed()) {
                return false;
            }
        }
        if (mActivity.getWindow().getDecorView().getWindowToken() == null) {
            return false;
        }
        return true;
    }

    /**
     * Exposed to page script as androidInst, so a call such as androidInst.sendToAndroid("done")
     * delivers "done" to onJsMessage. It carries both JavascriptInterface annotations so that
     * either web engine exposes the method.
     */
    private class CatchJsInterface {
        @JavascriptInterface
        @org.xwalk.core.JavascriptInterface
        public void sendToAndroid(final String param) {
            // The bridge call can arrive off the main thread, so the listener is read once, as in
            // the intercept callbacks.
            WebListener listener = mWebListener;
            if (listener != null) {
                listener.onJsMessage(param);
            }
        }
    }

    /**
     * 给WebView添加Js回调
     *
     * @param webView
     */
    @SuppressLint("AddJavascriptInterface")
    protected void addJavascriptInterface(CompactWebView webView) {
        webView.addJavascriptInterface(new CatchJsInterface(), "androidInst");
    }
}
