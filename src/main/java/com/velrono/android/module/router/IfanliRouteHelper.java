/*
 * Static routing helpers. One builds a login intent that carries the URI as its data. One rewrites
 * a URL through IfanliCommonPreProcessor. One adds the request_code, need_anim, lc and
 * package_name query values that IfanliBaseRouteHandler later reads back.
 */
package com.velrono.android.module.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.basicarc.util.ifanli.IfanliCommonPreProcessor;
import com.velrono.android.basicarc.util.ifanli.base.IfanliException;
import com.velrono.android.module.login.activity.LoginActivity;

/**
 * IfanliRouteHelper provides some help methods used for routing.
 *
 */

public final class IfanliRouteHelper {

    /**
     * The URI is kept as intent data, so the login screen receives the route that led to it.
     */
    public static Intent createLoginIntent(Context context, Uri uri) {
        final Intent intent = new Intent(context, LoginActivity.class);
        intent.setData(uri);
        return intent;
    }

    /**
     * @param context The context which will be used for internal calculation
     * @param source  The source url which will be processed by mappings
     * @return the processed url
     */
    public static String applyMapping(Context context, String source) {
        // A null context returns null, even when source is non-null.
        if (context == null) {
            return null;
        }

        final IfanliCommonPreProcessor preProcessor = new IfanliCommonPreProcessor();
        preProcessor.setContext(context);
        String target = source;
        // If the preprocessor throws IfanliException, the source URL is returned unchanged.
        try {
            target = preProcessor.prePorcess(source);
        } catch (IfanliException e) {
            e.printStackTrace();
        }

        return target;
    }

    /**
     * Append query parameters required by route handler calculation
     */
    public static String appendQueryToUrl(String source,
                                          String packageName,
                                          int requestCode,
                                          String startClass) {
        if (source == null) {
            return null;
        }

        final VelronoUrl velronoUrl = new VelronoUrl(source);
        // request_code is always set, and need_anim is set to 1, which the handler maps to the
        // push-left in/out animation.
        velronoUrl.addOrReplaceQuery("request_code", String.valueOf(requestCode));
        velronoUrl.addOrReplaceQuery("need_anim", String.valueOf(1));
        // lc is added only when the URL has none and startClass is non-empty. An existing lc is
        // kept, e.g. "?lc=p" with startClass "Foo" keeps lc=p.
        if (velronoUrl.getQueryParameter("lc") == null
                && !TextUtils.isEmpty(startClass)) {
            velronoUrl.addOrReplaceQuery("lc", startClass);
        }
        // The handler uses package_name to decide whether NEW_TASK is needed. An empty packageName
        // leaves the URL without it.
        if (!TextUtils.isEmpty(packageName)) {
            velronoUrl.addOrReplaceQuery("package_name", packageName);
        }

        return velronoUrl.getUrl();
    }
}
