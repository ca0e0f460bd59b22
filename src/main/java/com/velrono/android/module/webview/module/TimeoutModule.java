package com.velrono.android.module.webview.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.module.webview.model.bean.UrlBean;
import com.velrono.browsercore.CompactWebView;

/**
 * Notes page loads that take longer than TIMEOUT_MS (event "webview_timeout").
 */
public class TimeoutModule extends BaseModule {

    private static final long TIMEOUT_MS = 30 * 1000;

    private final Context mContext;
    private final UrlBean mUrlBean;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mLoadingUrl;

    private final Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            UserActLogCenter.onEvent(mContext, "webview_timeout", mLoadingUrl == null ? "" : mLoadingUrl);
        }
    };

    public TimeoutModule(Context context, UrlBean urlBean) {
        mContext = context;
        mUrlBean = urlBean;
    }

    @Override
    public boolean onPageStarted(CompactWebView view, VelronoUrl url, Bitmap bitmap) {
        mLoadingUrl = url.getOrgUrl();
        mHandler.removeCallbacks(mTimeoutRunnable);
        mHandler.postDelayed(mTimeoutRunnable, TIMEOUT_MS);
        return false;
    }

    @Override
    public boolean onPageFinished(CompactWebView view, VelronoUrl url) {
        mHandler.removeCallbacks(mTimeoutRunnable);
        return false;
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mTimeoutRunnable);
    }
}
