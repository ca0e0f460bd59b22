package com.velrono.android.basicarc.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.velrono.android.lib.R;
import com.velrono.android.module.webview.ui.activity.BrowserInnerActivity;

/**
 * Starts screens for an activity: the in-app browser for links, others with the app's transition.
 */
public class ActivityHelper {
    private static final String TAG = "ActivityHelper";

    protected final Activity mActivity;

    protected ActivityHelper(Activity activity) {
        mActivity = activity;
    }

    public static ActivityHelper createInstance(Activity activity) {
        return new ActivityHelper(activity);
    }

    public static void startActivity(Context context, Class<?> clazz) {
        startActivity(context, new Intent(context, clazz));
    }

    public static void startActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            VelronoLog.e(TAG, "startActivity: " + e.getMessage());
            return;
        }
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.push_left_in_search, R.anim.push_left_out_search);
        }
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        if (activity == null || intent == null) {
            return;
        }
        try {
            activity.startActivityForResult(intent, requestCode);
            activity.overridePendingTransition(R.anim.push_left_in_search, R.anim.push_left_out_search);
        } catch (Exception e) {
            VelronoLog.e(TAG, "startActivityForResult: " + e.getMessage());
        }
    }

    /**
     * Starts for a result to the fragment (when there is one), else to the activity.
     */
    public static void startActivityForResult(Fragment fragment, Activity activity, Intent intent, int requestCode) {
        if (fragment == null || fragment.getActivity() == null) {
            startActivityForResult(activity, intent, requestCode);
            return;
        }
        try {
            fragment.startActivityForResult(intent, requestCode);
            fragment.getActivity().overridePendingTransition(R.anim.push_left_in_search, R.anim.push_left_out_search);
        } catch (Exception e) {
            VelronoLog.e(TAG, "startActivityForResult: " + e.getMessage());
        }
    }

    /**
     * Opens the in-app browser with the given extras (url, lc, shop_id, num_id, ...).
     */
    public void goUrl(Bundle extras, boolean needAnim) {
        if (mActivity == null || extras == null) {
            return;
        }
        Intent intent = new Intent(mActivity, BrowserInnerActivity.class);
        intent.putExtras(extras);
        try {
            mActivity.startActivity(intent);
            if (needAnim) {
                mActivity.overridePendingTransition(R.anim.push_left_in_search, R.anim.push_left_out_search);
            }
        } catch (Exception e) {
            VelronoLog.e(TAG, "goUrl: " + e.getMessage());
        }
    }

    public void goUrlInternal(String url, String title, String lc) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putString("url", url);
        extras.putString("shop_title", title);
        if (!TextUtils.isEmpty(lc)) {
            extras.putString("lc", lc);
        }
        goUrl(extras, true);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }
}
