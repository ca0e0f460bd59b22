/*
 * Sends a search directly to a configured target page when the result type is "s8". The target is
 * carried in the "url" query parameter of the given scheme URL, and every "{?}" in it is replaced
 * with the encoded search word. For goshop targets the placeholder is instead looked for inside
 * their own "go" parameter. The method returns true only when it rewrote the URL and opened it.
 */
package com.velrono.android.module.coupon.search;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.WebUtils;

/**
 * 用S8配置直接跳转详情页。
 */

public class CouponSearchStrategyHelper {
    private static final String PARAM_URL = "url";
    private static final String PARAM_GO = "go";

    /**
     * @param context 上下文
     * @param param   搜索词
     * @param url     url
     * @param resultType 搜索的success类型
     */
    public static boolean doS8Search(Context context, String param, String url, String resultType) {
        // An empty word or URL opens nothing and returns false.
        if (TextUtils.isEmpty(param) || TextUtils.isEmpty(url)) {
            return false;
        }
        if ("s8".equals(resultType)) {
            // replace keyword
            VelronoUrl velronoUrl = new VelronoUrl(url);
            String targetUrl = velronoUrl.getQueryParameter(PARAM_URL);
            if (TextUtils.isEmpty(targetUrl)) // if targetUrl is empty, return false
                return false;

            String newUrl = "";
            // replace keyword in goshop
            if (WebUtils.isGoshop(targetUrl)) {
                newUrl = replaceKeywordInGoShop(targetUrl, param);
            } else {
                // Uri.encode percent-encodes the word; for example "a b" becomes "a%20b". If the
                // target contains no placeholder, newUrl equals the target and it is still opened.
                newUrl = targetUrl.replace("{?}", Uri.encode(param));
            }
            // newUrl is empty only when the goshop branch found no "go" parameter.
            if (!TextUtils.isEmpty(newUrl)) {
                velronoUrl.addOrReplaceQuery(PARAM_URL, newUrl);
                Utils.openVelronoScheme(context, velronoUrl.getUrl());
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the rebuilt goshop URL with "{?}" replaced inside its "go" parameter, or an empty
     * string when "go" is missing or empty, which makes the caller return false.
     */
    private static String replaceKeywordInGoShop(String targetUrl, String keyword) {
        VelronoUrl velronoUrl = new VelronoUrl(targetUrl);
        String go = velronoUrl.getQueryParameter(PARAM_GO);
        String newGo = "";
        if (!TextUtils.isEmpty(go)) {
            newGo = go.replace("{?}", Uri.encode(keyword));
            velronoUrl.addOrReplaceQuery(PARAM_GO, newGo);
            return velronoUrl.getUrl();
        }
        return "";
    }
}
