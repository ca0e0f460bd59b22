package com.velrono.android.basicarc.util.ifanli;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.base.router.RouteCallback;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.VelronoConfig;

/**
 * Helpers for the app's own links (scheme ifanlicoupon): telling, building and converting them.
 */
public class IfanliUtils {
    private static final String SHOW_WEB_PATH = "/app/show/web";

    public static boolean isVelronoScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return scheme != null && scheme.equalsIgnoreCase(VelronoConfig.VELRONO_SCHEME);
    }

    public static boolean isVelronoShowWeb(String url) {
        return isVelronoScheme(url) && SHOW_WEB_PATH.equals(Uri.parse(url).getPath());
    }

    /**
     * The web address inside a show-web link; null when there is none.
     */
    public static String convertToHttp(String url) {
        if (!isVelronoShowWeb(url)) {
            return null;
        }
        return Uri.parse(url).getQueryParameter("url");
    }

    /**
     * A web address as a show-web link; the app's own links are kept as they are.
     */
    public static String httpToIfanli(String url) {
        if (TextUtils.isEmpty(url) || isVelronoScheme(url)) {
            return url;
        }
        String scheme = Uri.parse(url).getScheme();
        if (!Utils.isHttpOrHttpsScheme(scheme)) {
            return url;
        }
        return VelronoConfig.VELRONO_SCHEME + "://" + VelronoConfig.VELRONO_HOST + SHOW_WEB_PATH
                + "?url=" + Uri.encode(url);
    }

    public static String addParamToIfanli(String ifanli, String key, String value) {
        if (TextUtils.isEmpty(ifanli) || TextUtils.isEmpty(key)) {
            return ifanli;
        }
        VelronoUrl velronoUrl = new VelronoUrl(ifanli);
        velronoUrl.addOrReplaceQuery(key, value);
        return velronoUrl.build();
    }

    /**
     * The link made to ask for sign-in first (nologin=0).
     */
    public static String addLoginAction(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return addParamToIfanli(httpToIfanli(url), "nologin", "0");
    }

    /**
     * A show-web link for a shop page, with its shop id, lc and alt.
     */
    public static String buildIfanliShowWeb(String url, String shopId, String lc, String alt, boolean noLogin) {
        StringBuilder sb = new StringBuilder(VelronoConfig.VELRONO_SCHEME + "://" + VelronoConfig.VELRONO_HOST + SHOW_WEB_PATH);
        sb.append("?url=").append(Uri.encode(url == null ? "" : url));
        if (!TextUtils.isEmpty(shopId)) {
            sb.append("&shop_id=").append(Uri.encode(shopId));
        }
        if (!TextUtils.isEmpty(lc)) {
            sb.append("&lc=").append(Uri.encode(lc));
        }
        if (!TextUtils.isEmpty(alt)) {
            sb.append("&alt=").append(Uri.encode(alt));
        }
        sb.append("&nologin=").append(noLogin ? "1" : "0");
        return sb.toString();
    }

    /**
     * The link with its placeholder replaced by the (encoded) keyword; null when there is no link.
     */
    public static String replacePlaceHolder(String link, String keyword, String placeHolder) {
        if (TextUtils.isEmpty(link)) {
            return null;
        }
        if (TextUtils.isEmpty(placeHolder) || !link.contains(placeHolder)) {
            return link;
        }
        return link.replace(placeHolder, Uri.encode(keyword == null ? "" : keyword));
    }

    /**
     * Opens the link through the Router, then the link processor, and tells the callback how it went
     * (the Router's response carries a page's script).
     */
    public static boolean openVelronoScheme(Context context, String url, RouteCallback callback) {
        return Utils.openVelronoSchemeWithRouter(context, url, callback);
    }

    public static boolean isVelronoScheme(VelronoUrl url) {
        return url != null && url.getScheme() != null && url.getScheme().equalsIgnoreCase(VelronoConfig.VELRONO_SCHEME);
    }
}
