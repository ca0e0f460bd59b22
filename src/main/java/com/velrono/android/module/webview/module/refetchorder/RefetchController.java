package com.velrono.android.module.webview.module.refetchorder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.constants.IntentConstants;
import com.velrono.android.basicarc.interceptcatcher.InterceptCatchView;
import com.velrono.android.basicarc.model.bean.ShopRuleBean;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.WebUtils;
import com.velrono.android.module.webview.task.CatchOrderUploadTask;
import com.velrono.browsercore.CompactWebResourceRequest;
import com.velrono.browsercore.CompactWebResourceResponse;
import com.velrono.browsercore.CompactWebView;

/**
 * Fetches a shop's order page again, silently: the refetch intent names the order page (qs, the
 * page URL) and the shop (key); the main screen receives it and loads the page in a hidden web
 * view, runs the order-catch rule of the page (taobao catchorderinfo) and uploads the orders that
 * the rule's script hands back through androidInst.sendToAndroid.
 */
public class RefetchController {

    /** The action that the main screen listens for. */
    public static final String ACTION_REFETCH = IntentConstants.ACTION_SHOW_REFETCH_ORDER_WINDOW;
    public static final String EXTRA_KEY = "key";
    public static final String EXTRA_IFANLI = "ifanli_data";

    private static RefetchController sInstance;

    private InterceptCatchView mCatchView;

    public static synchronized RefetchController getInstance() {
        if (sInstance == null) {
            sInstance = new RefetchController();
        }
        return sInstance;
    }

    /** The intent that starts a refetch, or null when the link names no shop or page. */
    public static Intent getRefetchIntent(String key, String qs, String ifanli) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(qs)) {
            return null;
        }
        String url = Uri.decode(qs);
        Intent intent = new Intent(ACTION_REFETCH);
        intent.putExtra(EXTRA_KEY, key);
        intent.putExtra("url", url);
        intent.putExtra(EXTRA_IFANLI, ifanli);
        return intent;
    }

    public static void onReceiveMsg(Activity activity, Intent intent) {
        if (activity == null || intent == null || !ACTION_REFETCH.equals(intent.getAction())) {
            return;
        }
        String url = intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        getInstance().refetch(activity, url);
    }

    private void refetch(Activity activity, String url) {
        destroy();
        try {
            mCatchView = InterceptCatchView.create(activity);
            mCatchView.setWebStateListener(new CatchListener(activity));
            if (mCatchView.canUsed()) {
                mCatchView.start(url);
            }
        } catch (Exception e) {
            VelronoLog.d("RefetchController", "refetch failed: " + e.getMessage());
            mCatchView = null;
        }
    }

    public void destroy() {
        if (mCatchView != null) {
            mCatchView.destroy();
            mCatchView = null;
        }
    }

    /** The catch rule's script for a page of the order-catch rules, or null. */
    public static String getCatchJs(String url) {
        for (ShopRuleBean rule : VelronoApplication.configResource.getTaobao().getOrderInfoRules()) {
            if (rule.hasMatched(url)) {
                return rule.getJs();
            }
        }
        return null;
    }

    private class CatchListener implements InterceptCatchView.WebListener {
        private final Activity mActivity;

        CatchListener(Activity activity) {
            mActivity = activity;
        }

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
            String js = getCatchJs(url);
            if (!TextUtils.isEmpty(js)) {
                WebUtils.loadJs(webView, js);
            }
        }

        @Override
        public void onReceivedError(CompactWebView webView, int errorCode, String description, String failingUrl) {
            VelronoLog.d("RefetchController", "refetch page failed: " + errorCode + " " + failingUrl);
            destroy();
        }

        @Override
        public void onJsMessage(final String message) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new CatchOrderUploadTask(mActivity, message, null).execute2();
                    destroy();
                }
            });
        }
    }
}
