/*
 * Shows the user guide only on a CouponMainActivity, and only when that activity also implements
 * ViewStubUserGuideInterface. The guide's onShow, onDismiss and onNotShow are relayed unchanged to
 * the ShowCallback. In every other case the callback gets onNotShow, and the show moment is
 * ignored.
 */
package com.velrono.android.module.layermanagement.submanagers;

import android.app.Activity;
import android.content.Context;

import com.velrono.android.basicarc.interfaces.ViewStubUserGuideInterface;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.coupon.main.CouponMainActivity;
import com.velrono.android.module.layermanagement.ILayerManager;
import com.velrono.android.module.layermanagement.LayerType;
import com.velrono.android.module.layermanagement.ShowCallback;
import com.velrono.android.module.main.ui.helper.BaseUserGuideController;

public class UserGuideLayerManager extends SubLayerManager {

    public UserGuideLayerManager(Context context, ILayerManager layerManager) {
        super(context, layerManager);
    }

    @Override
    public void show(int showMoment, Activity activity, ShowCallback showCallback) {
        boolean activityEnabled = isActivityShowLayerEnabled(activity);
        // A null activity fails the instanceof test, so it is refused here too.
        if (!activityEnabled) {
            VelronoLog.d(TAG, "show: need not show activityEnabled = " + activityEnabled);
            if (showCallback != null) {
                showCallback.onNotShow();
            }
            return;
        } else if (activity instanceof ViewStubUserGuideInterface) {
            ((ViewStubUserGuideInterface) activity).showUserGuide(new BaseUserGuideController.ShowGuideCallback() {
                @Override
                public void onShow(LayerType type) {
                    if (showCallback != null) {
                        showCallback.onShow(type);
                    }
                }

                @Override
                public void onDismiss(LayerType type) {
                    if (showCallback != null) {
                        showCallback.onDismiss(type);
                    }
                }

                @Override
                public void onNotShow() {
                    if (showCallback != null) {
                        showCallback.onNotShow();
                    }
                }
            });
        } else if (showCallback != null) {
            showCallback.onNotShow();
        }
    }

    private boolean isActivityShowLayerEnabled(Activity activity) {
        // The exact class or any subclass qualifies; null does not.
        if (!(activity instanceof CouponMainActivity)) {
            return false;
        }
        return true;
    }
}
