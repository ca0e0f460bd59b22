package com.velrono.android.basicarc.interceptcatcher;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velrono.android.basicarc.interceptcatcher.interfaces.InterceptCatcherListener;
import com.velrono.android.basicarc.model.bean.CaptureInfoData;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.WebUtils;
import com.velrono.android.module.asynctask.FetchCaptureInfoTask;
import com.velrono.android.module.asynctask.ITaskListener;
import com.velrono.browsercore.CompactWebResourceRequest;
import com.velrono.browsercore.CompactWebResourceResponse;
import com.velrono.browsercore.CompactWebView;

/**
 * Captures a page's data in a hidden web view: asks the server for the capture rule of the key
 * (the page and the script) unless the page is given, loads the page, runs the script once it has
 * loaded, and reports what the script hands back through androidInst.sendToAndroid. A capture ends
 * once: with that data, a failure (load error, no rule, timeout) or the host activity gone.
 */
public class InterceptCatcher {
    private static final String TAG = "InterceptCatcher";
    public static final int STATUS_NO_RULE = 1;
    public static final int STATUS_LOAD_ERROR = 2;
    public static final int STATUS_TIMEOUT = 3;
    public static final int STATUS_NO_WINDOW = 4;

    private final Activity mActivity;
    private final InterceptCatchBean mBean;
    private InterceptCatchView mView;
    private final InterceptCatcherListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mFinished;

    private final Runnable mTimeout = new Runnable() {
        @Override
        public void run() {
            fail(STATUS_TIMEOUT, "timeout");
        }
    };

    public InterceptCatcher(Activity activity, InterceptCatchBean bean, InterceptCatchView view, InterceptCatcherListener listener) {
        mActivity = activity;
        mBean = bean;
        mView = view;
        mListener = listener;
    }

    public void startInterceptCatch() {
        if (mBean == null) {
            fail(STATUS_NO_RULE, "no capture");
            return;
        }
        mHandler.postDelayed(mTimeout, mBean.getTimeout());
        if (!TextUtils.isEmpty(mBean.getUrl())) {
            load(mBean.getUrl());
            return;
        }
        new FetchCaptureInfoTask(mActivity, mBean.getKey(), mBean.getCd(), new ITaskListener() {
            @Override
            public void onSuccess(Object result) {
                CaptureInfoData data = result instanceof CaptureInfoData ? (CaptureInfoData) result : null;
                if (data == null || TextUtils.isEmpty(data.getLink())) {
                    fail(STATUS_NO_RULE, "no rule for " + mBean.getKey());
                    return;
                }
                mBean.setScript(data.getUd());
                load(data.getLink());
            }

            @Override
            public void onException(int errCode, String errMsg) {
                fail(STATUS_NO_RULE, errMsg);
            }

            @Override
            public void onFinish() {
            }
        }).execute2();
    }

    private void load(String url) {
        if (mFinished) {
            return;
        }
        if (mView == null || !mView.canUsed()) {
            activityGone();
            return;
        }
        mView.setWebStateListener(new InterceptCatchView.WebListener() {
            @Override
            public CompactWebResourceResponse onInterceptRequest(CompactWebView webView, CompactWebResourceRequest request) {
                return null;
            }

            @Override
            public CompactWebResourceResponse onInterceptRequest(CompactWebView webView, String url, String userAgent) {
                return null;
            }

            @Override
            public void onPageFinished(CompactWebView webView, String url) {
                if (mFinished) {
                    return;
                }
                if (!mView.canUsed()) {
                    activityGone();
                    return;
                }
                String script = mBean.getScript();
                if (TextUtils.isEmpty(script)) {
                    script = "androidInst.sendToAndroid(document.documentElement.outerHTML)";
                }
                WebUtils.loadJs(webView, script);
            }

            @Override
            public void onReceivedError(CompactWebView webView, int errorCode, String description, String failingUrl) {
                fail(STATUS_LOAD_ERROR, errorCode + " " + description);
            }

            @Override
            public void onJsMessage(final String message) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        succeed(message);
                    }
                });
            }
        });
        mView.start(url);
    }

    private void succeed(String result) {
        if (mFinished) {
            return;
        }
        mFinished = true;
        mHandler.removeCallbacks(mTimeout);
        if (mListener != null) {
            mListener.onSuccess(result);
        }
    }

    private void fail(int status, String msg) {
        if (mFinished) {
            return;
        }
        mFinished = true;
        mHandler.removeCallbacks(mTimeout);
        VelronoLog.d(TAG, "capture " + (mBean == null ? null : mBean.getKey()) + " failed: " + msg);
        if (mListener != null) {
            mListener.onFail(status, msg);
        }
    }

    private void activityGone() {
        if (mFinished) {
            return;
        }
        mFinished = true;
        mHandler.removeCallbacks(mTimeout);
        if (mListener != null) {
            mListener.onActivityDestroyed();
        }
    }

    public void destroy() {
        mFinished = true;
        mHandler.removeCallbacks(mTimeout);
        if (mView != null) {
            mView.destroy();
            mView = null;
        }
    }
}
