/*
 * Decides on each show request whether to start a pop splash for the given activity through
 * PopSplashController, and tracks each activity's splash state in a map. show resets the state to
 * UNINIT and gives up at once unless every condition holds; otherwise it starts the controller and
 * marks PREPARE. Controller callbacks, posted to the main looper, move the state to SHOWING or
 * CANCELED and notify both the activity and the ShowCallback. isShowing reports PREPARE or
 * SHOWING, cancel stops the controller and returns to UNINIT, and dismissLayer drops entries.
 */
package com.velrono.android.module.layermanagement.submanagers;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.velrono.android.application.BackgroundService;
import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.controller.PopSplashController;
import com.velrono.android.basicarc.controller.SplashController;
import com.velrono.android.basicarc.ui.activity.CustomUrlBridgeActivity;
import com.velrono.android.basicarc.ui.activity.SplashActivity;
import com.velrono.android.basicarc.ui.activity.SplashPopActivity;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.layermanagement.ILayerManager;
import com.velrono.android.module.layermanagement.LayerType;
import com.velrono.android.module.layermanagement.ShowCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PopSplashLayerManager extends SubLayerManager {
    /**
     * Compared by exact class name; the class from mIGetActivityClass.getViewUserGuide() is added
     * only when both the provider and the class are non-null.
     */
    private final Set<String> mBlackList = new HashSet<>();  // 页面黑名单
    private final PopSplashController mPopSplashController = new PopSplashController();
    private final Map<Activity, SplashState> mStateMap = new HashMap<>();
    /**
     * Bound to the main looper, so state changes and callbacks run on the main thread whatever
     * thread the controller reports from.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public PopSplashLayerManager(@NonNull Context context, @NonNull ILayerManager layerManager) {
        super(context, layerManager);
        initBlackList();
    }

    private void initBlackList() {
        mBlackList.add(CustomUrlBridgeActivity.class.getName());
        mBlackList.add(SplashPopActivity.class.getName());
        mBlackList.add(SplashActivity.class.getName());
        if (VelronoApplication.mIGetActivityClass != null) {
            Class<?> clz = VelronoApplication.mIGetActivityClass.getViewUserGuide();
            if (clz != null) {
                mBlackList.add(clz.getName());
            }
        }
    }


    /**
     * 判断该Activity是否允许闪屏层、引导层、弹框等展示
     */
    private boolean isActivityShowLayerEnabled(Activity activity) {
        // Only BaseSherlockActivity instances whose exact class name is not listed qualify; a
        // subclass of a listed class still qualifies, since names must match exactly.
        if (activity == null) {
            return false;
        }
        if (!(activity instanceof BaseSherlockActivity)) {
            return false;
        }
        String activityName = activity.getClass().getName();
        for (String tempName : mBlackList) {
            if (TextUtils.equals(tempName, activityName)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isShowing(Activity activity) {
        SplashState splashState = mStateMap.get(activity);
        return splashState == SplashState.SPLASH_PREPARE
                || splashState == SplashState.SPLASH_SHOWING;
    }

    @Override
    public void show(int showMoment, Activity activity, ShowCallback callback) {
        // Both bit tests must pass: bit 1 set and bit 2 clear. Moment 5 (4 | 1) passes, 3 (2 | 1)
        // fails as a first resume, 4 fails for lack of bit 1, and 8 fails too.
        boolean isEnterForeground = (showMoment & 1) != 0;
        boolean isFirstResume = (showMoment & 2) != 0;
        boolean activityEnabled = isActivityShowLayerEnabled(activity);
        boolean hasPopSplash = SplashController.hasPopSplash(activity);

        // Reset first, so an activity that is refused reads as not showing.
        setSplashState(activity, SplashState.SPLASH_UNINIT);
        // Also refused while BackgroundService.mBeForGround is true.
        if (activity == null || BackgroundService.mBeForGround
                || !isEnterForeground || isFirstResume
                || !activityEnabled
                || !hasPopSplash) {  // 不展示闪屏广告
            VelronoLog.d(TAG, "show: need not show, enterForeground = " + isEnterForeground
                    + " enabled = " + activityEnabled + ", hasSplash = " + hasPopSplash);
            if (callback != null) {
                callback.onNotShow();
            }
            return;
        }
        PopSplashController.PopSplashStateCallBack stateCallback = new PopSplashController.PopSplashStateCallBack() {
            @Override
            public void onCancel() {
                VelronoLog.d(TAG, "onCancel: splash canceled");
                // Posted rather than run inline. When show runs on the main thread, the posted
                // work runs after PREPARE is set below, so CANCELED replaces PREPARE instead of
                // being replaced by it.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setSplashState(activity, SplashState.SPLASH_CANCELED);
                        if (activity instanceof BaseSherlockActivity) {
                            ((BaseSherlockActivity) activity).onSplashCanceled();
                        }
                        if (callback != null) {
                            callback.onNotShow();
                        }
                    }
                });
            }

            @Override
            public void onStartPopSplash() {
                VelronoLog.d(TAG, "onStartPopSplash: ");
                // Posted for the same ordering reason as onCancel, so SHOWING lands after PREPARE.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setSplashState(activity, SplashState.SPLASH_SHOWING);
                        if (activity instanceof BaseSherlockActivity) {
                            ((BaseSherlockActivity) activity).onSplashStart();
                        }
                        if (callback != null) {
                            callback.onShow(LayerType.Activity);
                        }
                    }
                });
            }
        };
        VelronoLog.d(TAG, "show: start requesting pop splash");
        mPopSplashController.startPopSplash(activity, stateCallback);
        // Set after startPopSplash returns; the posted callbacks depend on this ordering.
        setSplashState(activity, SplashState.SPLASH_PREPARE);
    }

    private void setSplashState(Activity activity, SplashState state) {
        if (activity == null || state == null) {
            return;
        }
        mStateMap.put(activity, state);
    }

    @Override
    public void cancel(Activity activity) {
        // The super call runs before the null check; stopPopSplash takes no activity argument.
        super.cancel(activity);
        if (activity == null) {
            return;
        }
        VelronoLog.d(TAG, "cancel: stop pop splash");
        mPopSplashController.stopPopSplash();
        setSplashState(activity, SplashState.SPLASH_UNINIT);
    }

    @Override
    public void dismissLayer(Activity activity) {
        super.dismissLayer(activity);
        // Drops this activity's entry, so destroyed activities are not kept as keys.
        mStateMap.remove(activity);
        // The pop splash closing ends the layer of the screen under it.
        if (activity instanceof SplashPopActivity) {
            // values().remove drops a single mapping whose state is SHOWING.
            mStateMap.values().remove(SplashState.SPLASH_SHOWING);
        }
    }

    /**
     * UNINIT after a reset or refusal, PREPARE while the controller is starting, then SHOWING or
     * CANCELED from its callbacks.
     */
    public enum SplashState {
        SPLASH_UNINIT,
        SPLASH_PREPARE,
        SPLASH_SHOWING,
        SPLASH_CANCELED,
    }
}
