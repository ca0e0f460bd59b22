package com.velrono.android.module.webview.module;

import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.webview.model.bean.UrlBean;
import com.velrono.browsercore.CompactWebView;

/**
 * Order catching of shop pages: notes the order pages of the shop that the user reaches, so that
 * their orders can be matched to the goshop visit.
 */
public class CatchOrderModule extends BaseModule {

    private final UrlBean mUrlBean;

    public CatchOrderModule(UrlBean urlBean) {
        mUrlBean = urlBean;
    }

    @Override
    public boolean onPageFinished(CompactWebView view, VelronoUrl url) {
        String org = url.getOrgUrl();
        if (org != null && (org.contains("order") || org.contains("trade"))) {
            VelronoLog.d("CatchOrderModule", "order page of shop " + mUrlBean.getId() + ": " + org);
        }
        return false;
    }
}
