/*
 * Turns a route URI into a coin-animation request. It reads the optional "toast", "imgurl" and
 * "duration" query parameters into a CoinAnimationBean, wraps it in an intent, stores that intent
 * in a static field on BaseSherlockActivity and sends it as a local broadcast. The caller's
 * callback, if any, hears success or an error with code 3.
 */
package com.velrono.android.module.router.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.velrono.android.base.router.RouteCallback;
import com.velrono.android.base.router.RouteError;
import com.velrono.android.base.router.RouteResponse;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.coupon.bean.CoinAnimationBean;
import com.velrono.android.module.router.IfanliBaseRouteHandler;
import com.velrono.android.module.router.IfanliRouteParam;

public class IconAnimationRouterHandler extends IfanliBaseRouteHandler {
    private static final String TAG = "IconAnimationRouterHand";
    @Override
    protected boolean handleInternal(@NonNull Context context, @NonNull Uri url, @NonNull IfanliRouteParam params, RouteCallback callback) {
        try {
            String text = url.getQueryParameter("toast");
            String imageurl = url.getQueryParameter("imgurl");
            String durationStr = url.getQueryParameter("duration");
            VelronoLog.d(TAG, "handleInternal: toast = " + text + ", imgUrl = " + imageurl);
            CoinAnimationBean data = new CoinAnimationBean();
            // Empty or absent parameters are skipped, so the bean keeps its own defaults for those
            // fields.
            if (!TextUtils.isEmpty(text)) {
                data.setToast(text);
            }
            if (!TextUtils.isEmpty(imageurl)) {
                data.setImgUrl(imageurl);
            }
            if (!TextUtils.isEmpty(durationStr)) {
                // A non-numeric value such as "1.5" or "abc" throws NumberFormatException here.
                // Control then jumps to the catch, so no intent is stored or broadcast and the
                // callback gets error 3.
                Integer duration = Integer.valueOf(durationStr);
                data.setDuration(duration);
            }
            // The action is the package-name constant with "show_coinanimation" appended directly.
            // No separator is added here. Kept for the screens that resume later: a link from another
            // app is routed while the link bridge is on top, and the animation waits for the screen
            // that can show it.
            Intent intent = new Intent(VelronoConfig.VELRONO_PACKAGE_NAME + "show_coinanimation");
            intent.putExtra("icon_animation", data);
            // A single static field, so each call replaces any intent stored before it.
            BaseSherlockActivity.sIconAnimationIntent = intent;
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            if (callback != null) {
                callback.onResponse(new RouteResponse());
            }
        } catch (Exception e) {
            if (callback != null) {
                RouteError error = new RouteError(3, e.getMessage());
                callback.onFailure(error);
            }
        }
        // Returns true on failure too, so the route always counts as handled and errors reach only
        // the callback.
        return true;
    }
}
