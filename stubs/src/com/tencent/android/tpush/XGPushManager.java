/*
 * Stand-in for the Tencent XG push SDK, which is not served here and is a push service that is not
 * rebuilt: only the members that the app calls, so that its push code runs.
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** Registers this device with a token of its own, kept across starts; tags are kept locally. */
public class XGPushManager {
    private static final String PREF = "xg_push_stand_in";

    public static void registerPush(Context context, XGIOperateCallback callback) {
        SharedPreferences pref = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String token = pref.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            pref.edit().putString("token", token).apply();
        }
        if (callback != null) {
            callback.onSuccess(token, 0);
        }
    }

    public static void unregisterPush(Context context, XGIOperateCallback callback) {
        context.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit().remove("token").apply();
        if (callback != null) {
            callback.onSuccess(null, 0);
        }
    }

    public static void setTag(Context context, String tag) {
        SharedPreferences pref = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        pref.edit().putString("tag_" + tag, tag).apply();
    }
}
