package com.velrono.browsercore;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;

/**
 * Cookies of the CompactWebView engine, handed on to android.webkit.CookieManager.
 */
public class CompactCookieManager {

    private static CompactCookieManager sInstance;

    public static synchronized CompactCookieManager getInstance() {
        if (sInstance == null) {
            sInstance = new CompactCookieManager();
        }
        return sInstance;
    }

    private CookieManager manager() {
        return CookieManager.getInstance();
    }

    public void setAcceptCookie(boolean accept) {
        manager().setAcceptCookie(accept);
    }

    public boolean acceptCookie() {
        return manager().acceptCookie();
    }

    public void setCookie(String url, String value) {
        manager().setCookie(url, value);
    }

    public String getCookie(String url) {
        return manager().getCookie(url);
    }

    public boolean hasCookies() {
        return manager().hasCookies();
    }

    public void removeAllCookie() {
        manager().removeAllCookies(null);
    }

    public void removeAllCookies(ValueCallback<Boolean> callback) {
        manager().removeAllCookies(callback);
    }

    public void removeSessionCookie() {
        manager().removeSessionCookies(null);
    }

    public void flush() {
        manager().flush();
    }
}
