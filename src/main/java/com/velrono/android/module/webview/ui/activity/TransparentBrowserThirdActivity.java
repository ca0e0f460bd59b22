/*
 * Declares a distinct activity that inherits BrowserThridActivity's behaviour without changes.
 */
package com.velrono.android.module.webview.ui.activity;

public class TransparentBrowserThirdActivity extends BrowserThridActivity {
}
