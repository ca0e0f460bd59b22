package com.velrono.android.basicarc.manager;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.constants.Const;
import com.velrono.android.basicarc.model.bean.PromotionBean;
import com.velrono.android.basicarc.model.bean.PromotionFrame;

/**
 * Holds the promotion of one module and tells the module's screens (local broadcast
 * {@link Const#DELAYED_PROMOTION_SHOW} with the module's "pos") when a frame of it can be shown.
 */
public class DelayedPromotionManager {

    private PromotionBean mPromotionBean;

    public void updatePromotionBean(PromotionBean bean) {
        updatePromotionBean(bean, false);
    }

    /**
     * @param checkNow whether to check at once if a frame of the new promotion can be shown
     */
    public void updatePromotionBean(PromotionBean bean, boolean checkNow) {
        mPromotionBean = bean;
        if (checkNow) {
            alarmToCheckPromotion();
        }
    }

    /**
     * The first frame of the promotion that can be shown now, or null.
     */
    public PromotionFrame getFirstAvailableNow() {
        PromotionBean bean = mPromotionBean;
        if (bean == null || bean.getFrames() == null) {
            return null;
        }
        for (PromotionFrame frame : bean.getFrames()) {
            if (frame != null && frame.isAvailableNow()) {
                return frame;
            }
        }
        return null;
    }

    /**
     * Tells the module's screens when a frame can be shown now.
     */
    public void alarmToCheckPromotion() {
        PromotionBean bean = mPromotionBean;
        if (bean == null || getFirstAvailableNow() == null || VelronoApplication.instance == null) {
            return;
        }
        Intent intent = new Intent(Const.DELAYED_PROMOTION_SHOW);
        intent.putExtra("pos", bean.getPos());
        LocalBroadcastManager.getInstance(VelronoApplication.instance).sendBroadcast(intent);
    }
}
