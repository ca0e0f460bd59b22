package com.velrono.android.module.webview.module;

import android.content.Context;

import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.browsercore.CompactWebView;

/**
 * Group-buy (yiqigou) pages: records the group-buy page that finished loading, for the page's
 * group-buy bar.
 */
public class YQGCatchModule extends BaseModule {

    private final Context mContext;
    private String mLastYqgUrl;

    public YQGCatchModule(Context context) {
        mContext = context;
    }

    @Override
    public boolean onPageFinished(CompactWebView view, VelronoUrl url) {
        String org = url.getOrgUrl();
        if (org != null && org.contains("yiqigou")) {
            mLastYqgUrl = org;
            VelronoLog.d("YQGCatchModule", "yiqigou page: " + org);
        }
        return false;
    }

    public String getLastYqgUrl() {
        return mLastYqgUrl;
    }
}
