/*
 * Turns a Velrono URL into a Weex fragment. It reads the module and need_anim query parameters and
 * looks the module up in the local Weex config. It returns a VelronoWeexFragment carrying the
 * module name and every URL parameter, or it starts LoginActivity when the module needs login and
 * the user's OAuth is not valid. Null is returned when the URL or module is missing, when the
 * module is not found, and whenever login is started.
 */
package com.velrono.android.module.weex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.basicarc.manager.BackActionManager;
import com.velrono.android.basicarc.ui.activity.base.BaseFragment;
import com.velrono.android.basicarc.util.UrlUtils;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;
import com.velrono.android.module.login.activity.LoginActivity;
import com.taobao.luaview.annotations.Nullable;

import java.io.Serializable;

public class WeexFragmentUtil {

    @Nullable
    public static BaseFragment buildFragment(Context context, VelronoUrl velronoUrl, Bundle fragmentBundle) {
        if (null == velronoUrl) {
            return null;
        }

        String module = velronoUrl.getQueryParameter("module");
        if (TextUtils.isEmpty(module)) {
            return null;
        }

        String needAnim = velronoUrl.getQueryParameter("need_anim");

        // A non-numeric need_anim such as "x" leaves anim at 1.
        int anim = 1;//默认是左滑进入
        if (!TextUtils.isEmpty(needAnim)) {
            try {
                anim = Integer.parseInt(needAnim);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // Also null while Weex is not initialized or its switch is off, not only when the module
        // is absent.
        WeexConfigBean weexConfigBean = VelronoWeexManager.getInstance().hasTargetModule(module);

        if (weexConfigBean == null) {
            return null;
        }

        if (weexConfigBean.isNeedLogin() && !Utils.isUserOAuthValid()) {
            Intent intent = new Intent(context, LoginActivity.class);
            // The login intent carries the original URL as its data and the caller's fragment
            // bundle as an extra.
            intent.setData(Uri.parse(velronoUrl.getUrl()));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("pano_main_fragment_bundle", fragmentBundle);
            if (context instanceof Activity) {
                // anim 1 slides in from the left, and 3 uses the BackActionManager animation. Any
                // other value, for example 2, starts with no transition. All three use request
                // code 36.
                if (1 == anim) {
                    Activity activity = (Activity) context;
                    activity.startActivityForResult(intent, 36);
                    activity.overridePendingTransition(R.anim.push_left_in_search, R.anim.push_left_out_search);
                } else if (3 == anim) {
                    Activity activity = (Activity) context;
                    activity.startActivityForResult(intent, 36);
                    BackActionManager.startBaAnim(activity);
                } else {
                    Activity activity = (Activity) context;
                    activity.startActivityForResult(intent, 36);
                    activity.overridePendingTransition(0, 0);
                }

            } else {
                // A context that is not an Activity cannot get a result back, so the login screen
                // is started in a new task with no transition.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            return null;
        } else {
            Bundle currentBundle = new Bundle();
            currentBundle.putString("module", module);
            // Parameters come from the original URL and are stored under the same "module" and
            // "urlParams" keys that VelronoWeexActivity uses.
            currentBundle.putSerializable("urlParams", (Serializable) UrlUtils.getParamsFromUrl(velronoUrl.getOrgUrl()).getParamHashValues());

            return VelronoWeexFragment.newInstance(currentBundle);
        }
    }
}
