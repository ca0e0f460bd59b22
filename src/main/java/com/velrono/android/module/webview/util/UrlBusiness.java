package com.velrono.android.module.webview.util;

import android.text.TextUtils;

import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.WebUtils;
import com.velrono.android.module.webview.model.bean.UrlBean;

/**
 * Builds the links a browser page loads: goshop links (the app's tracked redirect to a shop) and
 * gourl links (the app's login-aware redirect to one of its own pages).
 */
public class UrlBusiness {

    /** The URL to load for the bean: a goshop link gets its missing tracking data, a shop's page its goshop link, any other URL stays. */
    public static String buildUrl(UrlBean urlBean) {
        if (urlBean == null) {
            return null;
        }
        String url = urlBean.getUrl();
        if (!urlBean.isKeepOriginal() && WebUtils.isGoshop(url)) {
            return completeGoshop(urlBean);
        }
        // a shop's page (the bean names the shop) is reached through goshop, unless kept as it is
        if (!urlBean.isKeepOriginal() && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(urlBean.getId())) {
            return buildGoshop(urlBean);
        }
        return url;
    }

    /** A goshop link for the bean's shop (id) that leads to the bean's URL. */
    public static String buildGoshop(UrlBean urlBean) {
        VelronoUrl goshop = new VelronoUrl(VelronoConfig.API_GOSHOP);
        goshop.addOrReplaceQuery("id", nullToBlank(urlBean.getId()));
        goshop.addOrReplaceQuery("src", VelronoConfig.API_GO_SHOP_KEY);
        addTracking(goshop, urlBean);
        if (!TextUtils.isEmpty(urlBean.getUrl())) {
            goshop.addOrReplaceQuery("go", urlBean.getUrl());
        }
        return goshop.build();
    }

    /** The bean's goshop URL with the tracking data it lacks (lc, uid, sub user, guid, pid). */
    public static String completeGoshop(UrlBean urlBean) {
        String url = urlBean.getUrl();
        if (TextUtils.isEmpty(url)) {
            return buildGoshop(urlBean);
        }
        VelronoUrl goshop = new VelronoUrl(url);
        addTracking(goshop, urlBean);
        return goshop.build();
    }

    private static void addTracking(VelronoUrl goshop, UrlBean urlBean) {
        if (!TextUtils.isEmpty(urlBean.getLc())) {
            goshop.addOrIgnoreQuery("lc", urlBean.getLc());
        }
        if (!TextUtils.isEmpty(urlBean.getUid())) {
            goshop.addOrIgnoreQuery("uid", urlBean.getUid());
        }
        if (!TextUtils.isEmpty(urlBean.getSubUserId())) {
            goshop.addOrIgnoreQuery("sub_uid", urlBean.getSubUserId());
        }
        if (!TextUtils.isEmpty(urlBean.getGuid())) {
            goshop.addOrIgnoreQuery("guid", urlBean.getGuid());
        }
        if (urlBean.getPid() > 0) {
            goshop.addOrIgnoreQuery("pid", String.valueOf(urlBean.getPid()));
        }
    }

    /** The gourl request for a page of the app's site. */
    public static String buildGourl(String url) {
        VelronoUrl gourl = new VelronoUrl(VelronoConfig.API_GO_URL_API_PATH_VELRONO);
        gourl.addOrReplaceQuery("url", completeGoUrl(url));
        return gourl.build();
    }

    /** The page URL itself, with a scheme when it has none. */
    public static String completeGoUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.startsWith("//")) {
            return "http:" + url;
        }
        if (!url.contains("://") && !url.startsWith("javascript:") && !url.startsWith("about:")) {
            return "http://" + url;
        }
        return url;
    }

    /** Pages that take no favourite: those of no shop and the app's own pages. */
    public static boolean isIgnoreUrl(String shopId, String url) {
        return TextUtils.isEmpty(shopId) || TextUtils.isEmpty(url) || WebUtils.isInsidePage(url);
    }

    private static String nullToBlank(String s) {
        return s == null ? "" : s;
    }
}
