package com.velrono.android.basicarc.util.ifanli.handler.showpage;

import android.content.Context;

import com.velrono.android.module.webview.model.bean.GoshopResponse;

/**
 * Shows a shop's page for the show-page link, through goshop when it needs to.
 */
public interface IShowPagerExecutor {
    boolean isShopAPPInstalled();

    boolean isNeedGoshop(String url);

    String generateGoShopUrl(Context context, String link, String lc);

    void handleWithoutGoShop(Context context, String link, String lc);

    void onGoshopStart(Context context, String url, String shopId);

    void onGoshopSuccess(Context context, String goShopUrl, String originUrl, String lc, GoshopResponse goshopResponse);

    void onGoshopFail(Context context, String link, String lc, int errorno, String message);
}
