package com.velrono.android.basicarc.interceptcatcher;

import android.app.Activity;

import com.velrono.android.base.general.system.AppStatus;
import com.velrono.android.basicarc.interceptcatcher.interfaces.InterceptCatcherListener;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.webview.module.captureinfo.CrawlPageInfoController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the page captures that links ask for, in the activity on top as the app status tracks it
 * (the hidden web view needs a window), and hands what they bring back to the callback (cd) of
 * the page that asked.
 */
public class InterceptCatcherManager {
    private static final String TAG = "InterceptCatcherManager";
    private static InterceptCatcherManager sInstance;

    private InterceptCatcherManager() {
    }

    public static synchronized InterceptCatcherManager getInstance() {
        if (sInstance == null) {
            sInstance = new InterceptCatcherManager();
        }
        return sInstance;
    }

    public void addInterceptTask(final InterceptCatchBean bean) {
        final Activity activity = AppStatus.defaultStatusObj().getTopActivity();
        if (activity == null || activity.isFinishing()) {
            VelronoLog.w(TAG, "no activity for capture " + (bean == null ? null : bean.getKey()));
            return;
        }
        new InterceptCatcherTask(activity, bean, new InterceptCatcherListener() {
            @Override
            public void onSuccess(String result) {
                VelronoLog.d(TAG, "captured " + bean.getKey() + ": " + (result == null ? 0 : result.length()) + " chars");
                answer(activity, bean, 1, "data", result);
            }

            @Override
            public void onFail(int b_status, String b_msg) {
                VelronoLog.d(TAG, "capture " + bean.getKey() + " failed " + b_status + ": " + b_msg);
                answer(activity, bean, 0, "msg", b_msg);
            }

            @Override
            public void onActivityDestroyed() {
                VelronoLog.d(TAG, "capture " + bean.getKey() + " stopped: activity gone");
            }
        }).start();
    }

    private static void answer(Activity activity, InterceptCatchBean bean, int code, String name, String value) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            result.put("key", bean.getKey());
            result.put(name, value);
        } catch (JSONException e) {
            // names are never null
        }
        CrawlPageInfoController.getInstance().answer(activity, bean.getCd(), result);
    }
}
