/*
 * Stand-in for the Alibaba Baichuan trade SDK, which is not served here and is a trade and sign-in
 * service that is not rebuilt: only the members that the app calls, so that its code runs.
 */
package com.alibaba.baichuan.trade.common.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** The activity last resumed, as the SDK follows it after asyncInit. */
public class AlarmUtils {
    private static WeakReference<Activity> sCurrent = new WeakReference<>(null);

    public static Activity getCurrentActivity() {
        return sCurrent.get();
    }

    public static void setCurrentActivity(Activity activity) {
        sCurrent = new WeakReference<>(activity);
    }
}
