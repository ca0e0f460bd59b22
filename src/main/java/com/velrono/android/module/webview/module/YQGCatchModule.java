package com.velrono.android.module.webview.module;

import android.content.Context;

import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.buytogether.YQGUIObserver;
import com.velrono.browsercore.CompactWebView;

/**
 * Group-buy (yiqigou) pages: once such a page has loaded, the screen that shows it (a
 * YQGUIObserver) is told, so that it shows the group-buy page and keeps the red packet off it.
 */
public class YQGCatchModule extends BaseModule {

    private final Context mContext;

    public YQGCatchModule(Context context) {
        mContext = context;
    }

    @Override
    public boolean onPageFinished(CompactWebView view, VelronoUrl url) {
        String org = url.getOrgUrl();
        if (org != null && org.contains("yiqigou") && mContext instanceof YQGUIObserver) {
            boolean shown = ((YQGUIObserver) mContext).shouldYQGPageShow();
            VelronoLog.d("YQGCatchModule", "yiqigou page " + org + " shown: " + shown);
        }
        return false;
    }
}
