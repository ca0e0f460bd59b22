package com.velrono.android.module.webview.module;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.browsercore.CompactWebView;

/**
 * Keeps links that a web page cannot show out of the web view: phone, SMS and mail links go to the
 * apps that handle them, and intent: links to their http or https fallback URL.
 */
public class UrlFilterModule extends BaseModule {

    private static final String TAG = "UrlFilterModule";

    @Override
    public boolean shouldOverrideUrlLoading(CompactWebView view, VelronoUrl url) {
        String scheme = url.getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        scheme = scheme.toLowerCase();
        if ("tel".equals(scheme) || "sms".equals(scheme) || "smsto".equals(scheme) || "mailto".equals(scheme)) {
            startExternal(view.getContext(), new Intent(Intent.ACTION_VIEW, Uri.parse(url.getOrgUrl())));
            return true;
        }
        if ("intent".equals(scheme)) {
            try {
                Intent intent = Intent.parseUri(url.getOrgUrl(), Intent.URI_INTENT_SCHEME);
                String fallback = intent.getStringExtra("browser_fallback_url");
                if (!TextUtils.isEmpty(fallback)) {
                    String fallbackScheme = Uri.parse(fallback).getScheme();
                    if ("http".equalsIgnoreCase(fallbackScheme) || "https".equalsIgnoreCase(fallbackScheme)) {
                        view.loadUrl(fallback);
                    }
                }
            } catch (Exception e) {
                VelronoLog.d(TAG, "bad intent url: " + e.getMessage());
            }
            return true;
        }
        return false;
    }

    private static void startExternal(Context context, Intent intent) {
        try {
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            VelronoLog.d(TAG, "no app for " + intent.getData());
        }
    }
}
