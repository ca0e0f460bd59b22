package com.velrono.android.basicarc.util.ifanli;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.velrono.android.base.general.util.Parameters;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.ifanli.base.IfanliAction;
import com.velrono.android.basicarc.util.ifanli.base.IfanliException;
import com.velrono.android.lib.R;
import com.velrono.android.module.webview.ShowWebRouteHandler;
import com.velrono.android.module.webview.ui.activity.BrowserInnerActivity;
import com.velrono.android.module.webview.ui.activity.BrowserThridActivity;

/**
 * Carries out the action a link leads to: starts its Intent, or opens its web page.
 */
public class PageNavigator {
    private static final String TAG = "PageNavigator";

    private final Context mContext;
    private final Parameters mParams;
    private Fragment mFragment;

    public PageNavigator(Context context, Parameters params) {
        mContext = context;
        mParams = params == null ? new Parameters() : params;
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    public boolean handleIfanliAction(IfanliAction action) throws IfanliException {
        if (action == null || action.getTarget() == null) {
            throw new IfanliException("no target for " + (action == null ? null : action.getOriginalUrl()));
        }
        Intent intent;
        if (action.getTargetType() == IfanliAction.TARGET_TYPE_WEB && action.getTarget() instanceof Bundle) {
            Bundle bundle = (Bundle) action.getTarget();
            intent = new Intent(mContext, bundle.getInt("wb") == ShowWebRouteHandler.WEBVIEW_TYPE_INNER
                    ? BrowserInnerActivity.class : BrowserThridActivity.class);
            intent.putExtras(bundle);
        } else if (action.getTarget() instanceof Intent) {
            intent = (Intent) action.getTarget();
        } else {
            throw new IfanliException("unknown target " + action.getTarget());
        }

        String lc = mParams.getParameter("lc");
        if (!TextUtils.isEmpty(lc) && !intent.hasExtra("lc")) {
            intent.putExtra("lc", lc);
        }
        int requestCode = action.getRequestCode();
        if (requestCode < 0) {
            requestCode = Utils.parseInt(mParams.getParameter("request_code"), -1);
        }
        try {
            if (mFragment != null && mFragment.getActivity() != null && requestCode >= 0) {
                mFragment.startActivityForResult(intent, requestCode);
            } else if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                if (requestCode >= 0) {
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    activity.startActivity(intent);
                }
                if ("1".equals(mParams.getParameter("need_anim"))) {
                    activity.overridePendingTransition(R.anim.push_left_in_search, R.anim.push_left_out_search);
                }
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            VelronoLog.e(TAG, "start " + intent + ": " + e.getMessage());
            return false;
        }
        return true;
    }
}
