/*
 * Routes a show-web URI to an in-app browser activity. handleInternal lets the base handler try
 * first; if it declines, handleShowWeb turns the URI's query parameters into a Bundle. It then
 * sends the user to login when the page requires it and no valid OAuth session exists, and
 * otherwise starts an inner or third-party browser chosen from the bundle's wb and style values.
 * The bundle is the only state passed between these steps: createBundleWithUri settles wb, style,
 * need_anim and nologin, and the login check and the intent builders read those keys back.
 */
package com.velrono.android.module.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.base.router.RouteCallback;
import com.velrono.android.base.router.RouteResponse;
import com.velrono.android.basicarc.manager.BackActionManager;
import com.velrono.android.basicarc.network.business.VelronoBusiness;
import com.velrono.android.basicarc.util.ComInfoHelper;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.WebUtils;
import com.velrono.android.module.router.IfanliBaseRouteHandler;
import com.velrono.android.module.router.IfanliRouteHelper;
import com.velrono.android.module.router.IfanliRouteParam;
import com.velrono.android.module.webview.model.bean.WebViewBean;
import com.velrono.android.module.webview.ui.activity.BrowserInnerActivity;
import com.velrono.android.module.webview.ui.activity.BrowserThridActivity;
import com.velrono.android.module.webview.ui.activity.TransparentBrowserInnerActivity;
import com.velrono.android.module.webview.ui.activity.TransparentBrowserThirdActivity;

public class ShowWebRouteHandler extends IfanliBaseRouteHandler {

    public static final int WEBVIEW_TYPE_OUTER = 1;
    public static final int WEBVIEW_TYPE_INNER = 2;
    private static final String NEED_LOGIN = "0";
    private static final String NO_NEED_LOGIN = "1";

    @Override
    protected boolean handleInternal(@NonNull Context context, @NonNull Uri uri, @NonNull IfanliRouteParam param, RouteCallback callback) {
        // The base handler gets the first chance, and the web page is opened only when it
        // declines. The callback receives an empty RouteResponse only when this handler did the
        // work.
        boolean handled = super.handleInternal(context, uri, param, callback);
        if(!handled) {
            handled = handleShowWeb(context, uri, param);
            if(handled && callback != null) {
                callback.onResponse(new RouteResponse());
            }
        }
        return handled;
    }

    private boolean handleShowWeb(@NonNull Context context, @NonNull Uri uri, @NonNull IfanliRouteParam param) {
        Bundle bundle = createBundleWithUri(context, uri);
        Fragment f = param.getFragment();
        // A login redirect ends routing here: the browser is not started, yet the caller still
        // sees the route as handled.
        if(handleLogin(context, uri, bundle, f)) {
            return true;
        }

        int reqCode = getRequestCode(uri);
        // A negative request code from the URI is replaced with 4, so startActivity always gets a
        // non-negative code.
        reqCode = (reqCode < 0) ? 4 : reqCode;
        Intent intent = createBrowserIntent(context, bundle);
        // need_anim is always present in the bundle, so this reads the final value: 4 for outer
        // pages, 0 for transparent style, and otherwise the URI value, which defaults to 1.
        int[] anim = getAnimationResId(bundle.getInt("need_anim"));
        super.startActivity(context, intent, f, reqCode, anim);
        return true;
    }

    private boolean handleLogin(@NonNull Context context, @NonNull Uri uri, @NonNull Bundle bundle, @Nullable Fragment f) {
        // Login is required unless nologin is exactly "1", so a missing nologin counts as
        // required. Outer pages always arrive with nologin "0", so an invalid session always
        // diverts them to login.
        if(!NO_NEED_LOGIN.equals(bundle.getString("nologin")) && !Utils.isUserOAuthValid()) {
            // 未登录
            Uri loginUri = appendLoginRequestCode(uri);
            Intent intent = IfanliRouteHelper.createLoginIntent(context, loginUri);
            super.startActivityWithUri(context, intent, loginUri, f);
            return true;
        }
        return false;
    }

    private Uri appendLoginRequestCode(@NonNull Uri uri) {
        VelronoUrl velronoUrl = new VelronoUrl(uri.toString());
        // request_code is added, or overwrites any existing one, with 36, and the rest of the
        // original URI is carried into the login flow unchanged.
        velronoUrl.addOrReplaceQuery("request_code", String.valueOf(36));
        return Uri.parse(velronoUrl.getUrl());
    }

    @NonNull
    private Bundle createBundleWithUri(@NonNull Context context, @NonNull Uri uri) {
        String url = uri.getQueryParameter("url");
        String packageName = uri.getQueryParameter("package_name");
        String lc = uri.getQueryParameter("lc");
        String launchMode = uri.getQueryParameter("launch_mode");
        String noLogin = uri.getQueryParameter("nologin");
        String shopId = uri.getQueryParameter("shop_id");
        String velrono = uri.getQueryParameter("velrono");
        String shopTitle = uri.getQueryParameter("shop_title");

        int noLoading = Utils.parseInt(uri.getQueryParameter("noloading"), 0);
        int style = Utils.parseInt(uri.getQueryParameter("style"), 0);
        // style 为 5 则为半透明
        int defaultValue = (style == WebViewBean.STYLE_TRANSPARENT) ? 1 : 0;
        int nonav = Utils.parseInt(uri.getQueryParameter("nonav"), defaultValue);

        // noback defaults to the inverse of the style default, but only when nonav ended non-zero.
        // A transparent page without nonav gets nonav 1 and a noback default of 0. A normal page
        // with nonav=1 gets a noback default of 1. nonav 0 always gives a noback default of 0.
        int iofDefaultValue = (nonav != 0) ? (defaultValue ^ 1) : 0;// 与nonav反向
        int noback = Utils.parseInt(uri.getQueryParameter("noback"), iofDefaultValue);
        int tsc = Utils.parseInt(uri.getQueryParameter("tsc"), 0);
        int iswap = Utils.parseInt(uri.getQueryParameter("iswap"), 1);
        long numiid = Utils.parseLong(uri.getQueryParameter("num_id"), 0);

        // The item id is taken from url only when num_id is absent or parsed as 0 and the config
        // switch is on. The regexes used for this come from the business layer.
        if (numiid == 0 && VelronoApplication.configResource.getSwitchs().isGendanInside()) {
            numiid = WebUtils.getTaobaoItemId(url,
                    VelronoBusiness.getInstance(context).preferRegexs(Utils.getFromRaw(context, 2), 2));
        }

        int wb = WEBVIEW_TYPE_OUTER;
        int needAnim = Utils.parseInt(uri.getQueryParameter("need_anim"), 1);
        // Only in-app pages that are not goshop links open in the inner browser. Every other URL
        // is outer, which forces need_anim to 4 and nologin to "0" whatever the URI asked for.
        if (WebUtils.isInsidePage(url) && (!WebUtils.isGoshop(url))) {
            wb = WEBVIEW_TYPE_INNER;
        } else {
            needAnim = 4;
            noLogin = NEED_LOGIN;
        }

        // Outer pages with a style below 5 are forced to style 2, while higher styles are kept.
        if (wb == WEBVIEW_TYPE_OUTER && style < 5) {
            style = 2;
        }

        boolean needLogin = true;
        // no_login为1时，不必须登录，0为必须登录.(默认为0)
        if (!TextUtils.isEmpty(noLogin) && noLogin.equals("1")) {
            needLogin = false;
        }

        // This check runs after the outer override, so a transparent page always ends with
        // need_anim 0, even an outer one that was just set to 4.
        if(style == WebViewBean.STYLE_TRANSPARENT) {//style为5表示透明，非全屏
            needAnim = 0;// 不要动画
        }

        // 加入store
        return genStoreBundle(uri, url, packageName, lc, launchMode, shopId, velrono, shopTitle, noLoading, nonav, noback, tsc, iswap, numiid,
                wb, needAnim, noLogin, style, needLogin);
    }

    @NonNull
    private Bundle genStoreBundle(Uri uri, String url, String packageName, String lc, String launchMode, String shopId, String velrono,
                                  String shopTitle, int noLoading, int nonav, int noback, int tsc, int iswap, long numiid, int wb, int needAnim,
                                  String noLogin, int style, boolean needLogin) {
        Bundle bundle = new Bundle();
        // Query nn is stored as scheme_name and tsc as tracking_sclick; the other keys keep their
        // query names.
        bundle.putString("scheme_name", uri.getQueryParameter("nn"));
        bundle.putString("package_name", packageName);
        bundle.putString("launch_mode", launchMode);

        // 淘宝第三方是不用传以下值的
        bundle.putString("shop_id", shopId);
        bundle.putString("velrono", velrono);
        bundle.putString("shop_title", shopTitle);
        bundle.putLong("num_id", numiid);
        bundle.putInt("iswap", iswap);

        bundle.putInt("need_anim", needAnim);

        bundle.putString("url", url);
        bundle.putInt("nonav", nonav);
        bundle.putInt("noback", noback);
        bundle.putInt("tracking_sclick", tsc);
        bundle.putInt("wb", wb);
        bundle.putInt("noloading", noLoading);

        bundle.putString("lc", lc);
        bundle.putString("nologin", noLogin);
        bundle.putInt("style", style);

        // default_id and ths are stored only when present and numeric. Integer.parseInt throws on
        // null or non-numeric text, and the catch then leaves the key out of the bundle.
        try {
            int defaultId = Integer.parseInt(uri.getQueryParameter("default_id"));
            bundle.putInt("default_id", defaultId);
        } catch (Exception e) {

        }

        try {
            int ths  = Integer.parseInt(uri.getQueryParameter("ths"));
            bundle.putInt("ths", ths);
        } catch (Exception e) {

        }

        // These strings are put only when non-empty. The plain putString calls elsewhere store
        // null for a missing parameter.
        String sclick = uri.getQueryParameter("sclick");
        if (!TextUtils.isEmpty(sclick)) {
            bundle.putString("sclick", sclick);
        }

        String cb = uri.getQueryParameter("cb");
        if (!TextUtils.isEmpty(cb)) {
            bundle.putString("cb", cb);
        }

        String cd = uri.getQueryParameter("cd");
        if (!TextUtils.isEmpty(cd)) {
            bundle.putString("cd", cd);
        }

        String wechatCode = uri.getQueryParameter("wechat_code");
        if(!TextUtils.isEmpty(wechatCode)) {
            bundle.putString("wechat_code", wechatCode);
        }

        bundle.putBoolean("original",!needLogin);
        bundle.putString("alt", uri.getQueryParameter("alt"));
        bundle.putString("popid", uri.getQueryParameter("popid"));
        bundle.putString("rf", uri.getQueryParameter("rf"));

        bundle.putString("ci", uri.getQueryParameter("ci"));
        bundle.putString("start_class", uri.getQueryParameter("start_class"));
        bundle.putString("uuid", uri.getQueryParameter("uuid"));

        // The back action passes through BackActionManager.addAnimParam and is stored only if the
        // result is non-empty.
        String backAction = BackActionManager.addAnimParam(uri.getQueryParameter("ba"));
        if (!TextUtils.isEmpty(backAction)) {
            bundle.putString("ba", backAction);
        }

        String disableBa = uri.getQueryParameter("disableba");
        if (!TextUtils.isEmpty(disableBa)) {
            bundle.putString("disableba", disableBa);
        }

        bundle.putString("init_onresume", uri.getQueryParameter("init_onresume"));
        return bundle;
    }

    @NonNull
    private Intent createBrowserIntent(@NonNull Context context, @NonNull Bundle bundle) {
        // Only WEBVIEW_TYPE_INNER selects the inner browser. Any other wb value goes to the
        // third-party one.
        int wb = bundle.getInt("wb");
        Intent intent;
        if (wb == WEBVIEW_TYPE_INNER) {// inner
            intent = createInnerBrowserIntent(context, bundle);
        } else {
            intent = createThirdBrowserIntent(context, bundle);
        }
        return intent;
    }

    @NonNull
    private Intent createThirdBrowserIntent(@NonNull Context context, @NonNull Bundle bundle) {
        Intent intent = generateIntentWithBundle(context, bundle);
        String launchMode = bundle.getString("launch_mode");
        // With no launch_mode, REORDER_TO_FRONT brings an already running instance of the target
        // activity forward instead of starting another.
        if (TextUtils.isEmpty(launchMode)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        int style = bundle.getInt("style");
        if(style == WebViewBean.STYLE_TRANSPARENT) {
            intent.setClass(context, TransparentBrowserThirdActivity.class);
        } else {
            intent.setClass(context, BrowserThridActivity.class);
        }
        return intent;
    }

    @NonNull
    private Intent createInnerBrowserIntent(@NonNull Context context, @NonNull Bundle bundle) {
        Intent intent = generateIntentWithBundle(context, bundle);
        int style = bundle.getInt("style");
        if(style == WebViewBean.STYLE_TRANSPARENT) {
            intent.setClass(context, TransparentBrowserInnerActivity.class);
        } else {
            intent.setClass(context, BrowserInnerActivity.class);
        }
        return intent;
    }

    @NonNull
    private Intent generateIntentWithBundle(@NonNull Context context, @NonNull Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        String mode = bundle.getString("launch_mode");
        String packageName = bundle.getString("package_name");

        // 以下两种情况把这个flag去掉
        if (VelronoConfig.VELRONO_PACKAGE_NAME.equals(packageName) && !TextUtils.equals(mode, "singleInstance")) {
            // 不要这个flag

        } else {
            // Added whenever package_name differs from VelronoConfig.VELRONO_PACKAGE_NAME, which
            // includes a null value, or launch_mode is "singleInstance".
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // This runs on the finished intent, after the extras and flags are set.
        ComInfoHelper.fillComInfo(context, intent, bundle);
        return intent;
    }
}
