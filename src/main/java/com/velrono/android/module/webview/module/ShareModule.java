package com.velrono.android.module.webview.module;

import android.app.Activity;
import android.content.Context;

import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.basicarc.share.ShareController;
import com.velrono.browsercore.CompactWebView;

/**
 * Share links of a page (velrono scheme, path /app/share or /share): handed to ShareController
 * with the page, which opens the share panel or shares to the target and answers the page's cb.
 */
public class ShareModule extends BaseModule {

    private final Context mContext;

    public ShareModule(Context context) {
        mContext = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(CompactWebView view, VelronoUrl url) {
        if (!checkIfanliScheme(url.getScheme()) || !(mContext instanceof Activity)) {
            return false;
        }
        String path = url.getPath();
        if (!"/app/share".equals(path) && !"/share".equals(path)) {
            return false;
        }
        ShareController.processShareScheme((Activity) mContext, view, url.getOrgUrl());
        return true;
    }
}
