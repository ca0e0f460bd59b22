package com.velrono.browsercore;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * Browser-chrome callbacks of a CompactWebView; the defaults behave like android.webkit.WebChromeClient.
 */
public class CompactWebChromeClient {

    public void onProgressChanged(CompactWebView view, int newProgress) {
    }

    public void onReceivedTitle(CompactWebView view, String title) {
    }

    public boolean onJsAlert(CompactWebView view, String url, String message, CompactJsResult result) {
        return false;
    }

    public boolean onJsConfirm(CompactWebView view, String url, String message, CompactJsResult result) {
        return false;
    }

    public boolean onJsPrompt(CompactWebView view, String url, String message, String defaultValue,
                              CompactJsPromptResult result) {
        return false;
    }

    public void onGeolocationPermissionsShowPrompt(String origin, CompactGeolocationPermissions.Callback callback) {
    }

    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }

    /** File chooser of old engines (single file). */
    public void openFileChooser(ValueCallback<Uri> uploadFileCallback, String acceptType) {
        uploadFileCallback.onReceiveValue(null);
    }

    /** File chooser of API 21+ engines; false lets the engine cancel the choice. */
    public boolean onShowFileChooser(ValueCallback<Uri[]> uploadFileCallback, String acceptType) {
        return false;
    }
}
