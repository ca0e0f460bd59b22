package com.velrono.android.module.webview.module.refetchorder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.velrono.android.basicarc.interceptcatcher.InterceptCatchView;
import com.velrono.android.basicarc.util.VelronoLog;

/**
 * Fetches a shop's order page again, silently: the refetch intent names the order page (qs, the
 * page URL) and the shop (key); the main screen receives it and loads the page in a hidden web
 * view, whose page script reports the orders.
 */
public class RefetchController {

    public static final String ACTION_REFETCH = "com.velrono.android.action.REFETCH_ORDER";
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
}
