package com.velrono.android.module.webview;

/**
 * A screen that shows a web URL (the JS runtime reports it as the active scene's url).
 */
public interface UrlProvider {
    String getUrl();
}
