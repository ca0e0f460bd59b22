/*
 * Answers web page requests for the device location. A velrono-scheme URL with the path
 * /app/dev/geolocation is intercepted and its "cb" and "cd" query values are kept. A cached valid
 * location is used at once; otherwise a location request is started and its callback is used.
 * Either way the result is written as JSON with lat, lng, code and msg, and passed to the page as
 * cb(json, cd) through the web view that made the last request.
 */
package com.velrono.android.module.webview.module;

import android.content.Context;

import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.WebUtils;
import com.velrono.android.basicarc.util.ifanli.IfanliUtils;
import com.velrono.android.module.location.FLLocation;
import com.velrono.android.module.location.FLLocationCallback;
import com.velrono.android.module.location.FLLocationHelper;
import com.velrono.browsercore.CompactWebView;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class GeoLocationModule extends BaseModule {

    /**
     * Held weakly so that a pending location callback does not keep a closed web view alive. Each
     * request replaces it, so an answer goes to the web view of the latest request.
     */
    private WeakReference<CompactWebView> mWebViewReference;
    Context mContext;

    public GeoLocationModule(Context context) {
        mContext = context;
    }

    /**
     * Returns true only for the geolocation path, which stops the web view from loading that URL
     * itself. Every other URL returns false.
     */
    @Override
    public boolean shouldOverrideUrlLoading(CompactWebView view, VelronoUrl velronoUrl) {
        if (!IfanliUtils.isVelronoScheme(velronoUrl)) {
            return false;
        }
        if ("/app/dev/geolocation".equals(velronoUrl.getPath())) {
            mWebViewReference = new WeakReference<>(view);
            // cb is the name of the page's JavaScript function; cd is handed back unchanged as its
            // second argument.
            final String cb = velronoUrl.getQueryParameter("cb");
            final String cd = velronoUrl.getQueryParameter("cd");

            if (FLLocationHelper.isValidLocation()) {
                callJsFunctionWithLoc(FLLocationHelper.obtainLocation(), cb, cd);
            } else {
                // Sets up the location options before asking for a new fix; the callback runs
                // later, after this method has returned true.
                FLLocationHelper.initLocation(FLLocationHelper.getOption());
                FLLocationHelper.tryToObtainLocation(mContext, true, new FLLocationCallback() {
                    @Override
                    public void onLocationChanged(FLLocation location) {
                        callJsFunctionWithLoc(location, cb, cd);
                    }
                });
            }

            VelronoLog.d("webview", getClass().getName() + "***2***" + velronoUrl);
            return true;
        }
        return false;
    }

    /**
     * With a null location, or a null result code or value, the failure code FAILED_OTHER is used;
     * with a null location lat and lng also stay 0.0. For example, a null location gives lat 0.0,
     * lng 0.0 and the FAILED_OTHER code and message.
     */
    private void callJsFunctionWithLoc(FLLocation location, String cb, String cd) {
        FLLocationHelper.LocationResultCode code;
        FLLocationHelper.LocationResultValue msg;
        double lat = 0.0d, lng = 0.0d;
        if (location == null) {
            code = FLLocationHelper.LocationResultCode.FAILED_OTHER;
            msg = FLLocationHelper.LocationResultValue.FAILED_OTHER;
        } else {
            code = location.getResultCode() == null ? FLLocationHelper.LocationResultCode.FAILED_OTHER : location.getResultCode();
            msg = location.getResultValue() == null ? FLLocationHelper.LocationResultValue.FAILED_OTHER : location.getResultValue();
            lat = location.getLatitude();
            lng = location.getLongitude();
        }

        JSONObject jo = new JSONObject();
        try {
            jo.put("lat", lat).put("lng", lng).put("code", code.getValue()).put("msg", msg.getValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callJsFunction(cb, cd, jo.toString());
    }

    /**
     * Does nothing if cb fails the isJsFunctionName check. Both arguments pass through
     * generateJsParamStr, so cb "onLoc" gives javascript:(function() {onLoc(<json>,<cd>)})().
     */
    private void callJsFunction(String cb, String cd, String json) {
        if (!WebUtils.isJsFunctionName(cb)) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("javascript:(function() {");
        sb.append(cb);
        sb.append("(");
        sb.append(Utils.generateJsParamStr(json));
        sb.append(",");
        sb.append(Utils.generateJsParamStr(cd));
        sb.append(")})()");

        // If the web view has already been collected, the result is dropped.
        CompactWebView webView = mWebViewReference.get();
        if (webView != null) {
            WebUtils.loadJs(webView, sb.toString());
        }
    }
}
