package com.velrono.android.basicarc.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.velrono.android.base.router.RouteCallback;
import com.velrono.android.base.router.RouteError;
import com.velrono.android.base.router.RouteResponse;
import com.velrono.android.basicarc.util.ifanli.IfanliUtils;

/**
 * Opens a link of any kind: the app's own links and web pages inside the app (through the Router,
 * then the link processor), other schemes in the app that takes them. The callback hears whether it
 * opened.
 */
public class RouterUtils {
    private static final String TAG = "RouterUtils";

    public static boolean openAllScheme(RouterParams params) {
        if (params == null) {
            return false;
        }
        return open(params.getContext(), params.getUrl(), params.getCallback());
    }

    public static boolean openAllSchemeCommon(RouterParams params) {
        return openAllScheme(params);
    }

    public static boolean openUrl(Context context, String url, RouteCallback callback) {
        return open(context, url, callback);
    }

    private static boolean open(Context context, String url, RouteCallback callback) {
        if (context == null || TextUtils.isEmpty(url)) {
            notify(callback, false, "empty url");
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        boolean opened;
        if (IfanliUtils.isVelronoScheme(url) || Utils.isHttpOrHttpsScheme(scheme)) {
            return Utils.openVelronoSchemeWithRouter(context, url, callback);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            opened = Utils.queryActivityIntent(context, intent);
            if (opened) {
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    VelronoLog.w(TAG, "open " + url + ": " + e.getMessage());
                    opened = false;
                }
            }
        }
        notify(callback, opened, "can't open " + url);
        return opened;
    }

    private static void notify(RouteCallback callback, boolean opened, String message) {
        if (callback == null) {
            return;
        }
        if (opened) {
            callback.onResponse(new RouteResponse());
        } else {
            callback.onFailure(new RouteError(RouteError.CODE_HANDLER_FAILED, message));
        }
    }
}
