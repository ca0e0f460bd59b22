/*
 * Stand-in for the Alibaba Baichuan trade SDK, which is not served here and is a trade and sign-in
 * service that is not rebuilt: only the members that the app calls, so that its code runs.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.utils.AlarmUtils;

public class AlibcTradeSDK {
    private static AlibcTaokeParams sTaokeParams;
    private static Application sFollowed;

    /** Starts following the application's activities (once for each) and reports the SDK ready. */
    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        if (sFollowed != application) {
            sFollowed = application;
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityCreated(Activity activity, Bundle bundle) { AlarmUtils.setCurrentActivity(activity); }
                public void onActivityStarted(Activity activity) { }
                public void onActivityResumed(Activity activity) { AlarmUtils.setCurrentActivity(activity); }
                public void onActivityPaused(Activity activity) { }
                public void onActivityStopped(Activity activity) { }
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }
                public void onActivityDestroyed(Activity activity) { AlarmUtils.removeActivity(activity); }
            });
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static void setTaokeParams(AlibcTaokeParams params) {
        sTaokeParams = params;
    }
}
