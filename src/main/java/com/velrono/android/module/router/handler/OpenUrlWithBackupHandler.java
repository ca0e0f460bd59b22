/*
 * Opens the URL in the "go" query parameter through RouterUtils.openAllSchemeCommon and, if that
 * fails, tries the "backup" URL once. GoUrlRouteCallback stands between the router and the
 * caller's callback. On success it reports which URL opened. On failure it starts a second attempt
 * with the backup URL and a null backup, so the chain ends after two tries with error 3.
 */
package com.velrono.android.module.router.handler;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.velrono.android.base.router.RouteCallback;
import com.velrono.android.base.router.RouteError;
import com.velrono.android.base.router.RouteResponse;
import com.velrono.android.basicarc.util.RouterParams;
import com.velrono.android.basicarc.util.RouterUtils;
import com.velrono.android.module.router.IfanliBaseRouteHandler;
import com.velrono.android.module.router.IfanliRouteParam;

import java.util.HashMap;
import java.util.Map;

/**
 * 打开一个目标scheme，失败时打开备用scheme。
 */
public class OpenUrlWithBackupHandler extends IfanliBaseRouteHandler {

    @Override
    protected boolean handleInternal(@NonNull Context context, @NonNull Uri url, @NonNull IfanliRouteParam params, RouteCallback callback) {
        // True is returned at once, whatever the outcome; the result arrives later through the
        // callback.
        openSchemeWithBackup(context, url.getQueryParameter("go"), url.getQueryParameter("backup"), callback);
        return true;
    }

    /**
     * scheme打开，不成功则打开备用scheme，都没有则打开失败。
     */
    private static void openSchemeWithBackup(Context context, String url, String backupUrl, RouteCallback callback) {
        // The router reports to the wrapper, not to the caller, so the wrapper can decide whether
        // to retry.
        RouterParams params = new RouterParams.Builder().setContext(context).setUrl(url).setCallback(new GoUrlRouteCallback(context, url, backupUrl, callback)).build();
        RouterUtils.openAllSchemeCommon(params);
    }

    private static class GoUrlRouteCallback implements RouteCallback {

        private String mUrl;
        private RouteCallback mCallback;
        private String mBackUrl;
        private Context mContext;

        GoUrlRouteCallback(Context context, String url, String backupUrl, RouteCallback callback) {
            mUrl = url;
            mCallback = callback;
            mBackUrl = backupUrl;
            mContext = context;
        }

        @Override
        public void onResponse(RouteResponse response) {
            if (mCallback != null) {
                Map<String, Object> responseMap = new HashMap<>();
                // On the retry this is the backup URL, because the retry builds a fresh wrapper
                // holding it as mUrl.
                responseMap.put("url", mUrl);
                mCallback.onResponse(new RouteResponse(responseMap));
            }
        }

        @Override
        public void onFailure(RouteError error) {
            // 先尝试处理backup
            if (!TextUtils.isEmpty(mBackUrl)) {
                // Null is passed as the backup, so a failure of this second attempt takes the else
                // branch and cannot loop.
                openSchemeWithBackup(mContext, mBackUrl, null, mCallback);
            } else if (mCallback != null) {
                mCallback.onFailure(new RouteError(3, "url以及backup跳转失败"));
            }
        }
    }
}
