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
 * Links to app stores (market:) go to the store app; a page cannot show them.
 */
public class AppReferModule extends BaseModule {

    private final Context mContext;

    public AppReferModule(Context context) {
        mContext = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(CompactWebView view, VelronoUrl url) {
        if (!"market".equalsIgnoreCase(url.getScheme()) || TextUtils.isEmpty(url.getOrgUrl())) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.getOrgUrl()));
        if (!(mContext instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            VelronoLog.d("AppReferModule", "no store app");
        }
        return true;
    }
}
