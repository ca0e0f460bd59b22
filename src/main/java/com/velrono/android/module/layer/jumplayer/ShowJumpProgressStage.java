/*
 * Countdown stage: once rule data is available it updates the jump-layer view, then counts down
 * COUNT_DOWN_DURATION seconds with one delayed Handler message per second before ending the stage.
 * Data comes from the VelronoRuleProvider, either cached or fetched. The stage also listens to the
 * Activity's lifecycle, so pausing stops the tick and resuming restarts the full countdown if the
 * popup is still showing. finish() and cancel() both go through clear(), which stops the handler,
 * unregisters the listener, clears and drops the view, and detaches the provider callback.
 */
package com.velrono.android.module.layer.jumplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.PopupWindow;

import com.velrono.android.basicarc.general.stage.Stage;
import com.velrono.android.basicarc.interfaces.IActivityLifeCycle;
import com.velrono.android.basicarc.model.bean.GoshopInfoBean;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.module.webview.ui.layer.OuterJumpLayer;

public class ShowJumpProgressStage extends Stage implements IActivityLifeCycle {

    private static final int WAITING_MILLISECONDS = 1000;
    private static final int WHAT_MSG_CHECK_COUNT = 2;
    public static final int COUNT_DOWN_DURATION = 2;
    private CheckTimeHandler mHandler = new CheckTimeHandler();
    private boolean mIsPaused;
    private Context mContext;
    private int mRestSeconds;
    private VelronoRuleProvider mProvider;
    private PopupWindow mPopupWindow;
    private OuterJumpLayer mPopView;
    private String mShopId;

    public ShowJumpProgressStage(Context context, PopupWindow popupWindow, OuterJumpLayer popView, String shopId) {
        mContext = context;
        mShopId = shopId;
        mPopupWindow = popupWindow;
        mPopView = popView;
    }

    @Override
    public boolean begin() {
        // setProvider must be called before this stage begins; without a provider begin() returns
        // false and nothing is registered.
        if (mProvider == null) {
            return false;
        }
        if (mContext instanceof BaseSherlockActivity) {
            ((BaseSherlockActivity) mContext).registerListener(this);
        }
        final GoshopInfoBean infoBean = mProvider.getData();
        if (infoBean != null) {
            showJumpLayer(infoBean);
        }else {
            // On fetch failure, shop "544" still shows its layer with null data and counts down;
            // any other shop ends the stage at once without showing tips.
            mProvider.fetchData(new VelronoRuleProvider.ResultCallback() {
                public void onSuccess(GoshopInfoBean goshopInfoBean) {
                    // Detaching the callback first stops a later timeout or error in the provider
                    // from calling back into this stage a second time.
                    mProvider.setResultCallback(null);
                    showJumpLayer(goshopInfoBean);
                }

                public void onFail() {
                    mProvider.setResultCallback(null);
                    if ("544".equals(mShopId)) {
                        showJumpLayer(null);
                    } else {
                        finish();
                    }
                }
            });
        }
        return true;
    }

    private void restart() {
        // Restarts only if a countdown was running (msgType not reset by clear) and the popup is
        // still showing; the count goes back to the full 2 seconds, not the value left at pause.
        if (mHandler.msgType == WHAT_MSG_CHECK_COUNT && mPopupWindow.isShowing()) {
            mRestSeconds = COUNT_DOWN_DURATION;
            showUiCount();
            OuterJumpLayer popView = mPopView;
            if (popView != null) {
                popView.playOpenAppAnimation();
            }
        }
    }

    private void showJumpLayer(GoshopInfoBean goshopInfoBean) {
        if ("544".equals(mShopId)) {
            showJDTips(goshopInfoBean);
        } else {
            showUiTips(goshopInfoBean);
        }
        // With a count of 2, the first tick after 1000 ms leaves 1 and schedules another; the
        // second tick reaches 0 and calls finish(), so the stage ends about 2000 ms after the data
        // arrives.
        mRestSeconds = COUNT_DOWN_DURATION;
        showUiCount();
    }

    private void showUiTips(GoshopInfoBean goshopInfoBean) {
        if (mPopView == null) {
            return;
        }
        mPopView.updateVelronoRule(goshopInfoBean);
    }

    private void showJDTips(GoshopInfoBean goshopInfoBean) {
        if (mPopView == null) {
            return;
        }
        mPopView.updateJDVelronoRule(goshopInfoBean);
    }

    private void showUiCount() {
        if (mPopView == null) {
            return;
        }
        // Each call replaces any pending tick, so at most one tick message is queued; while paused
        // nothing is scheduled, and onResume restarts the count.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.msgType = WHAT_MSG_CHECK_COUNT;
        if (!this.mIsPaused) {
            mHandler.sendEmptyMessageDelayed(WHAT_MSG_CHECK_COUNT, WAITING_MILLISECONDS);
        }
    }

    public void finish() {
        clear();
        end();
    }

    @Override
    public void cancel() {
        super.cancel();
        clear();
    }

    private void clear() {
        if (mContext instanceof BaseSherlockActivity) {
            ((BaseSherlockActivity) mContext).unRegisterListener(this);
        }
        // Resetting msgType makes a later onResume skip restart().
        mHandler.msgType = 0;
        mHandler.removeCallbacksAndMessages(null);
        if (mPopView != null) {
            mPopView.clear();
            mPopView = null;
        }
        if (mProvider != null) {
            mProvider.setResultCallback(null);
        }
    }

    public void setProvider(VelronoRuleProvider provider) {
        mProvider = provider;
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void init(Activity activity) {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onCreate(Bundle bundle) {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onResume() {
        if (this.mIsPaused) {
            this.mIsPaused = false;
            restart();
        }
    }

    private class CheckTimeHandler extends Handler {
        public int msgType;

        private CheckTimeHandler() {
        }

        public void handleMessage(Message msg) {
            if (msg.what == WHAT_MSG_CHECK_COUNT) {
                ShowJumpProgressStage stage = ShowJumpProgressStage.this;
                stage.mRestSeconds=stage.mRestSeconds - 1;
                ShowJumpProgressStage.this.showUiCount();
                if (ShowJumpProgressStage.this.mRestSeconds <= 0) {
                    ShowJumpProgressStage.this.finish();
                }
            }
        }
    }

    /**
     * Pausing drops the pending tick but keeps msgType, which is what lets onResume restart the
     * countdown.
     */
    public void onPause() {
        this.mIsPaused = true;
        this.mHandler.removeCallbacksAndMessages(null);
    }
}
