package com.velrono.android.module.webview.module;

import android.content.Context;

/**
 * The time of the last Taobao login that replaced a page's login; reset (0) when the user logs in
 * or out.
 */
public class TBLoginReplaceModule extends BaseModule {

    private static final String PREF_NAME = "tb_login_replace";
    private static final String KEY_LOGIN_PRE_TIME = "login_pre_time";

    public static void saveLoginPreTime(Context context, long time) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
                .putLong(KEY_LOGIN_PRE_TIME, time).apply();
    }

    public static long getLoginPreTime(Context context) {
        if (context == null) {
            return 0L;
        }
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getLong(KEY_LOGIN_PRE_TIME, 0L);
    }
}
