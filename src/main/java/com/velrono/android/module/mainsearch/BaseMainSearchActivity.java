package com.velrono.android.module.mainsearch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.velrono.android.basicarc.constants.Const;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.PromotionBean;
import com.velrono.android.basicarc.model.bean.PromotionFrame;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.module.promotion.PromotionProcessor;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the main search screens: registers them with the main search module (promotions shown on
 * the search pages, delayed promotions).
 */
public class BaseMainSearchActivity extends BaseSherlockActivity {

    private BroadcastReceiver mOnShowPromotionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase(Const.ACTION_PROMOTION_MAINSEARCH)) {
                PromotionBean pb = (PromotionBean) intent.getSerializableExtra("data");
                PromotionProcessor.doPromotion(BaseMainSearchActivity.this, pb);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainSearchModuleManager.getInstance().onRegister(this);
    }

    @Override
    protected void onStart() {
        registerResumeReceiver();
        super.onStart();
        MainSearchModuleManager.getInstance().onShow();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterResumeReceiver();
        MainSearchModuleManager.getInstance().onHide();
    }

    @Override
    protected void onDestroy() {
        MainSearchModuleManager.getInstance().onUnregister(this);
        super.onDestroy();
    }

    protected void registerResumeReceiver() {
        IntentFilter iF = new IntentFilter();
        iF.addAction(Const.ACTION_PROMOTION_MAINSEARCH);
        LocalBroadcastManager.getInstance(this).registerReceiver(mOnShowPromotionReceiver, iF);

        IntentFilter iF1 = new IntentFilter();
        iF1.addAction(Const.DELAYED_PROMOTION_SHOW);
        LocalBroadcastManager.getInstance(this).registerReceiver(mDelayedPromotionShowReceiver, iF1);
    }

    protected void unregisterResumeReceiver() {
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mOnShowPromotionReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mDelayedPromotionShowReceiver);
        } catch (Exception e) {
        }
    }

    private BroadcastReceiver mDelayedPromotionShowReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase(Const.DELAYED_PROMOTION_SHOW)) {
                String pos = intent.getStringExtra("pos");
                if (!"mainsearch".equalsIgnoreCase(pos)) {
                    delayedPromotionTaskReturnRecord(context, "!Const.MODULE_MAIN_SEARCH.equalsIgnoreCase(pos)");
                    return;
                }
                // 9: activity is resumed
                if (getActivityState() != STATE_RESUME) {
                    delayedPromotionTaskReturnRecord(context, "getActivityState() != STATE_ONRESUME");
                    return;
                }
                if (isLoginResult) {
                    isLoginResult = false;
                    delayedPromotionTaskReturnRecord(context, "isLoginResult");
                    return;
                }
                delayedPromotionTaskReturnRecord(context, "null");
                showDelayedPromotion();
            }
        }

        private void delayedPromotionTaskReturnRecord(Context context, String flag) {
            Map<String, String> map = new HashMap<>();
            map.put("return_reason", flag);
            UserActLogCenter.onEvent(context, "promotion_info_is_return", map);
        }
    };

    /**
     * 弹出延时弹窗
     */
    private void showDelayedPromotion() {
        PromotionFrame frame = MainSearchModuleManager.getInstance().getDelayedPromotionManager().getFirstAvailableNow();
        if (frame != null) {
            PromotionProcessor.showUrlFrame(BaseMainSearchActivity.this, frame);
        }
    }

    @Override
    protected void handleTitleBarEvent(int msg) {
    }
}
