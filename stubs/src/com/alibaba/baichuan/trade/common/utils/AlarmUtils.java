/*
 * Stand-in for the Alibaba Baichuan trade SDK, which is not served here and is a trade and sign-in
 * service that is not rebuilt: only the members that the app calls, so that its code runs.
 */
package com.alibaba.baichuan.trade.common.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** The activity on top, as the SDK follows the app's activities after asyncInit. */
public class AlarmUtils {
    /** The live activities, the one on top last. */
    private static final List<WeakReference<Activity>> sActivities = new ArrayList<>();

    public static synchronized Activity getCurrentActivity() {
        for (int i = sActivities.size() - 1; i >= 0; i--) {
            Activity activity = sActivities.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /** The activity comes to the top (created or resumed). */
    public static synchronized void setCurrentActivity(Activity activity) {
        removeActivity(activity);
        sActivities.add(new WeakReference<>(activity));
    }

    public static synchronized void removeActivity(Activity activity) {
        for (int i = sActivities.size() - 1; i >= 0; i--) {
            Activity held = sActivities.get(i).get();
            if (held == null || held == activity) {
                sActivities.remove(i);
            }
        }
    }
}
