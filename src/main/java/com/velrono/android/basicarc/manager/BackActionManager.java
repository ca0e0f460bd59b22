/*
 * Decides what the back key does on a page. If the page has a ba link, back opens it; if the page
 * is marked as returning to the sfmain native page, back opens that page with need_anim added. A
 * static count of live marked pages, together with SuperFanActivity.isCreated, limits the redirect
 * to the last such page. Callers must call onDestroy to keep the count balanced.
 */
package com.velrono.android.basicarc.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.superfan.SuperFanUtils;
import com.velrono.android.lib.R;
import com.velrono.android.module.superfan.activity.SuperFanActivity;

/**
 *
 * Description 管理超粉返回主会场的逻辑
 */

public class BackActionManager {
    private String ba;
    private String schemeName;
    private String disableba;
    private boolean isBackSfMain;
    /**
     * Shared by all instances. It goes up in the constructor and down in onDestroy, but only for
     * instances with isBackSfMain set.
     */
    private static int backSfMainCount;
    private Activity activity;

    /**
     * @param activity
     * @param schemeName 模块名
     * @param ba 带有ba参数直接跳该链接
     * @param disableba 不打开ba航标
     */
    public BackActionManager(Activity activity, String schemeName, String ba, String disableba){
        this.activity = activity;
        this.schemeName = schemeName;
        this.ba = ba;
        this.disableba = disableba;
        checkIsBackSfMain();
    }

    private void checkIsBackSfMain(){
        if (!TextUtils.isEmpty(ba)){
            VelronoUrl url = new VelronoUrl(ba);
            if (("/app/show/native".equals(url.getPath()) && "sfmain".equals(url.getQueryParameter("name")))
                    || ("/app/show/web".equals(url.getPath()) && "sfmain".equals(url.getQueryParameter("nn")))){
                isBackSfMain = true;
            }
        }else if ("1".equals(disableba)){
            isBackSfMain = false;
        }else if (SuperFanUtils.isSuperFanModule(schemeName)){
            isBackSfMain = true;
        }

        if (isBackSfMain){
            backSfMainCount++;
        }
    }

    public void onDestroy(){
        if (isBackSfMain){
            backSfMainCount--;
        }
    }

    /**
     * 返回true 如果处理了逻辑，需要 {@link Activity#onBackPressed()} 自己处理
     * @return
     */
    public boolean onBackPress(){
        if (!TextUtils.isEmpty(ba)) {
            // If the main activity already exists or another marked page is alive (count above 1),
            // normal back handling is used instead of opening ba.
            if (isBackSfMain && (SuperFanActivity.isCreated || backSfMainCount>1)){
                return false;
            }
            Utils.openVelronoScheme(activity, ba, null);//如果本身具有ba参数直接跳ba的链接且不用进行关闭动画
            return true;
        } else if (isBackSfMain){
            //如果不携带ba参数，是超粉模块就返回主会场
            if (!SuperFanActivity.isCreated && backSfMainCount<=1) {
                String url = "appscheme://m.shop.example/app/show/native?name=sfmain";
                url = addAnimParam(url);
                Utils.openVelronoScheme(activity, url, null);
                return true;
            }
        }
        return false;
    }

    /**
     * Adds need_anim=3, or replaces an existing value. An empty input returns null.
     */
    public static String addAnimParam(String url){
        if (TextUtils.isEmpty(url)){
            return null;
        }
        String needAnim = String.valueOf(3);
        VelronoUrl f = new VelronoUrl(url);
        f.addOrReplaceQuery("need_anim", needAnim);
        return f.getUrl();
    }

    public static void startBaAnim(Activity activity){
        activity.overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
    }
}
