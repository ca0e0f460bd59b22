/*
 * Base activity for the nine module: it reports register and unregister on create and destroy, and
 * show and hide on start and stop, to the NineModuleManager singleton. While started, it listens
 * on local broadcasts for two promotion actions. An immediate promotion is passed straight to
 * PromotionProcessor. A delayed one is shown only if pos is "nine", the activity is resumed and no
 * login result is pending, and every check logs a return-reason event.
 */
package com.velrono.android.module.nine.activity;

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
import com.velrono.android.module.nine.manager.NineModuleManager;
import com.velrono.android.module.promotion.PromotionProcessor;

import java.util.HashMap;
import java.util.Map;

public class BaseNineActivity extends BaseSherlockActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NineModuleManager.getInstance().onRegister(this);
    }

    @Override
    protected void onStart() {

        //注册接收广播
        registerResumeReceiver();
        super.onStart();
        NineModuleManager.getInstance().onShow();
    }

    @Override
    protected void onStop() {
        super.onStop();

        //解除注册接收广播
        unregisterResumeReceiver();
        NineModuleManager.getInstance().onHide();
    }

    @Override
    protected void onDestroy() {
        NineModuleManager.getInstance().onUnregister(this);
        super.onDestroy();
    }

    private BroadcastReceiver mOnShowPromotionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each receiver's filter holds a single action, and the action is still compared
            // case-insensitively before the extra is read.
            if (intent.getAction().equalsIgnoreCase(Const.ACTION_PROMOTION_NINE)) {
                PromotionBean data = (PromotionBean) intent.getSerializableExtra("data");
                PromotionProcessor.doPromotion(BaseNineActivity.this, data);
            }
        }
    };

    private BroadcastReceiver mDelayedPromotionShowReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase(Const.DELAYED_PROMOTION_SHOW)) {
                String pos = intent.getStringExtra("pos");
                // A broadcast meant for another module (pos not "nine", ignoring case) is logged
                // and ignored.
                if (!"nine".equalsIgnoreCase(pos)) {
                    delayedPromotionTaskReturnRecord(context, "!Const.MODULE_NINE.equalsIgnoreCase(pos)");
                    return;
                }
                // 9: activity is in the resumed state
                if (getActivityState() != STATE_RESUME) {
                    delayedPromotionTaskReturnRecord(context, "getActivityState() != STATE_ONRESUME");
                    return;
                }

                // The flag is consumed: it is reset here, so exactly one delayed broadcast is
                // skipped for each time it is set.
                if (isLoginResult) {
                    isLoginResult = false;
                    delayedPromotionTaskReturnRecord(context, "isLoginResult");
                    return;
                }

                // The reason "null" is also logged on the show path, so each matching broadcast
                // produces exactly one event.
                delayedPromotionTaskReturnRecord(context, "null");
                showDelayedPromotion();
            }
        }

        // Records why the delayed promotion was or was not shown, under the attribute
        // return_reason.
        private void delayedPromotionTaskReturnRecord(Context context, String err) {
            Map<String, String> attributes = new HashMap<>();
            attributes.put("return_reason", err);
            UserActLogCenter.onEvent(context, "promotion_info_is_return", attributes);
        }
    };

    protected void registerResumeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Const.ACTION_PROMOTION_NINE);
        LocalBroadcastManager.getInstance(this).registerReceiver(mOnShowPromotionReceiver, filter);

        // A separate filter lets each receiver get only its own action.
        filter = new IntentFilter();
        filter.addAction(Const.DELAYED_PROMOTION_SHOW);
        LocalBroadcastManager.getInstance(this).registerReceiver(mDelayedPromotionShowReceiver, filter);
    }

    protected void unregisterResumeReceiver() {
        // Any exception while unregistering is swallowed, so onStop still goes on to notify the
        // manager's onHide.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mOnShowPromotionReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mDelayedPromotionShowReceiver);
        } catch (Exception e) {
        }
    }

    private void showDelayedPromotion() {
        // If no frame is available right now, nothing is shown.
        PromotionFrame promotionFrame = NineModuleManager.getInstance().getDelayedPromotionManager().getFirstAvailableNow();
        if(promotionFrame !=null) {
            PromotionProcessor.showUrlFrame(this, promotionFrame);
        }
    }

    @Override
    protected void handleTitleBarEvent(int eventId) {

    }


}
