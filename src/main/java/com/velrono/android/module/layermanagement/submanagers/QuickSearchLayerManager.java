/*
 * Holds one pending ClipboardResultBean, received by local broadcast, and shows it through
 * QuickSearchManager on a qualifying activity. On receipt it stores the bean and asks the owning
 * ILayerManager whether a layer may show now. If so it requests a show; otherwise the bean waits
 * for the next show call made with this manager. show relays QuickSearchManager's callbacks to the
 * ShowCallback, converting int types to LayerType, and after a display it either clears the
 * pending bean or trims it. The bean is also dropped when the app goes to the background.
 */
package com.velrono.android.module.layermanagement.submanagers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.system.AppStateChangeCallback;
import com.velrono.android.base.general.system.AppStatus;
import com.velrono.android.basicarc.ui.activity.CustomUrlBridgeActivity;
import com.velrono.android.basicarc.ui.activity.SplashActivity;
import com.velrono.android.basicarc.ui.activity.SplashPopActivity;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.layermanagement.ILayerManager;
import com.velrono.android.module.layermanagement.LayerType;
import com.velrono.android.module.layermanagement.ShowCallback;
import com.velrono.android.module.warden.manager.QuickSearchManager;
import com.velrono.android.module.warden.model.bean.ClipboardResultBean;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QuickSearchLayerManager extends SubLayerManager {
    /**
     * Same exact-name rule as in isActivityShowLayerEnabled; the user guide class is added only
     * when the provider and the class are both non-null.
     */
    private final Set<String> mBlackList = new HashSet<>();  // 页面黑名单
    /**
     * Replaced by each valid broadcast and cleared after a type 0 display or on backToBackground;
     * null means there is nothing to show.
     */
    private ClipboardResultBean mPendingData;

    /**
     * Field initializers for mReceiver and mAppStateCallback run before this constructor body, so
     * both are non-null when registered here.
     */
    public QuickSearchLayerManager(Context context, ILayerManager layerManager) {
        super(context, layerManager);
        initBlackList();
        initBroadcastReceiver(context);
        initAppStateChangeCallback();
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

    private void initBroadcastReceiver(@NonNull Context context) {
        IntentFilter intentFilter = new IntentFilter();
        // The action is built by prefixing VelronoConfig.VELRONO_PACKAGE_NAME, and onReceive
        // checks the same string again.
        intentFilter.addAction(VelronoConfig.VELRONO_PACKAGE_NAME + "app_pop_share_code");
        try {
            // Registered in the app alone, so broadcasts from other apps are not delivered.
            LocalBroadcastManager.getInstance(context).registerReceiver(mReceiver, intentFilter);
        } catch (Exception e) {
            // A registration failure is only printed, and the manager then receives no data.
            e.printStackTrace();
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent data) {
            if (!TextUtils.equals(data.getAction(), VelronoConfig.VELRONO_PACKAGE_NAME + "app_pop_share_code")) {
                return;
            }
            VelronoLog.d(TAG, "onReceive: ");

            Serializable extra;
            try {
                // Reading a Serializable extra can throw while deserializing, and any exception
                // drops the broadcast.
                extra = data.getSerializableExtra("share_code");
            } catch (Exception e) {
                return;
            }
            // instanceof also rejects a null extra.
            if (!(extra instanceof ClipboardResultBean)) {
                return;
            }
            ClipboardResultBean resultBean = (ClipboardResultBean) extra;
            // Stored before the permission check, so a refused bean stays pending for a later show
            // and replaces any earlier one.
            mPendingData = resultBean;
            ILayerManager layerManager = getLayerManager();
            // The answer is yes only while the current activity is resumed and no sub-manager
            // shows a layer on it; showLayer then sends this manager alone to the executor.
            if (layerManager.isLayerAllowToShow(QuickSearchLayerManager.this)) {
                VelronoLog.d(TAG, "onReceive: show layer now");
                layerManager.showLayer(QuickSearchLayerManager.this);
            } else {
                VelronoLog.d(TAG, "onReceive: show layer later");
            }
        }
    };

    private void initAppStateChangeCallback() {
        AppStatus.defaultStatusObj().registerAppStateChangeCallback(mAppStateCallback);
    }

    private AppStateChangeCallback mAppStateCallback = new AppStateChangeCallback() {
        @Override
        public void onAppUICreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onAppQuit() {
        }

        @Override
        public void backToForeground(boolean isFirstBoot) {
        }

        @Override
        public void lastActivityHide(Activity activity) {
        }

        @Override
        public void backToBackground() {
            // The only callback with an effect: a bean received in one foreground session is not
            // shown after the app returns from the background.
            mPendingData = null;
        }

        @Override
        public void backByHomeKey(boolean isHotBoot) {
        }
    };

    @Override
    public void show(int showMoment, Activity activity, ShowCallback showCallback) {
        // Returns false whenever mPendingData is null, and also checks the activity and the bean's
        // targets.
        boolean activityEnabled = isActivityShowLayerEnabled(activity);
        // Refuses a second display while QuickSearchManager already shows on this activity.
        boolean isShowing = isShowing(activity);
        if (mPendingData == null || activity == null
                || !activityEnabled || isShowing) {
            VelronoLog.d(TAG, "show: need not show activityEnabled = " + activityEnabled
                    + ", isShowing = " + isShowing);
            if (showCallback != null) {
                showCallback.onNotShow();
            }
            return;
        }
        QuickSearchManager.getInstance().show(activity, mPendingData, new QuickSearchManager.ShowCallback() {
            @Override
            public void onShow(int layerType) {
                // The pending bean is updated before the callback is forwarded.
                updatePendingData(activity, layerType);
                if (showCallback != null) {
                    LayerType type = convertToLayerType(layerType);
                    showCallback.onShow(type);
                }
            }

            @Override
            public void onDismiss(int layerType) {
                if (showCallback != null) {
                    LayerType type = convertToLayerType(layerType);
                    showCallback.onDismiss(type);
                }
            }

            @Override
            public void onNotShow() {
                if (showCallback != null) {
                    showCallback.onNotShow();
                }
            }

            @NonNull
            private LayerType convertToLayerType(int type) {
                LayerType result = LayerType.Undefined;
                switch (type) {
                    case 0:
                        result = LayerType.Activity;
                        break;
                    case 1:
                        result = LayerType.Popup;
                        break;
                    case 2:
                        result = LayerType.View;
                        break;
                }
                return result;
            }
        });
    }

    @Override
    public void dismissLayer(Activity activity) {
        super.dismissLayer(activity);
        if (activity == null) {
            return;
        }
        // QuickSearchManager is asked to dismiss only after the super call and the null check.
        QuickSearchManager.getInstance().dismissLayer(activity);
    }


    @Override
    public boolean isShowing(Activity activity) {
        // Defers wholly to QuickSearchManager, and a null activity counts as not showing.
        return activity != null && QuickSearchManager.getInstance().isShowing(activity);
    }

    /**
     * 判断是否允许该Activity展示快搜弹层
     */
    private boolean isActivityShowLayerEnabled(Activity activity) {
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

        // With a non-null action every activity passing the checks above qualifies. Otherwise the
        // activity's scheme must be in the keyword positions: with pos ["a", "b"], a page with
        // scheme "a" qualifies and one with "c" does not.
        if (mPendingData == null) {
            return false;
        } else if (mPendingData.getAction() != null) {
            return true;
        } else if (mPendingData.getKeyword_info() != null) {
            List<String> poses = mPendingData.getKeyword_info().getPos();
            String scheme = getActivityScheme(activity);
            if (poses != null
                    && poses.contains(scheme)) {
                return true;
            }
        }
        return false;
    }

    private String getActivityScheme(Activity activity) {
        if (activity == null) {
            return null;
        }
        return Utils.getSchemeByActivityName(activity.getApplicationContext(), activity.getClass().getName(), null);
    }

    private void updatePendingData(Activity activity, int showStatus) {
        // Status 0, which convertToLayerType maps to Activity, consumes the bean. Any other type
        // removes this page's scheme from the list getPos returns, so the same page is not offered
        // it again while other listed pages still are. For example, pos ["a", "b"] shown as type 1
        // on page "a" leaves ["b"].
        if (showStatus == 0) {
            mPendingData = null;
        } else if (mPendingData != null && activity != null) {
            String scheme = getActivityScheme(activity);
            ClipboardResultBean.KeywordInfo keywordInfo = mPendingData.getKeyword_info();
            if (keywordInfo != null && keywordInfo.getPos() != null) {
                keywordInfo.getPos().remove(scheme);
            }
        }
    }
}
