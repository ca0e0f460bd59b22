package com.velrono.android.basicarc.util.ifanli.handler.showpage;

import com.velrono.android.module.webview.model.bean.GoshopResponse;

/**
 * A page to show after goshop: the goshop link, the original link, its lc and goshop's answer.
 */
public class ShowPageBean {
    private final String goShopUrl;
    private final String link;
    private final String lc;
    private final GoshopResponse result;

    public ShowPageBean(String goShopUrl, String link, String lc, GoshopResponse result) {
        this.goShopUrl = goShopUrl;
        this.link = link;
        this.lc = lc;
        this.result = result;
    }

    public String getGoShopUrl() {
        return goShopUrl;
    }

    public String getLink() {
        return link;
    }

    public String getLc() {
        return lc;
    }

    public GoshopResponse getResult() {
        return result;
    }
}
