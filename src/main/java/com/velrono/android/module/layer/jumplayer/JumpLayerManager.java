/*
 * Drives a full-screen popup jump layer for one Activity through a StageManager queue.
 * startPreLayer shows the layer on its own. startLayer reuses that layer, or shows it directly if
 * no pre-layer ran, then queues an info stage and a countdown stage that share one
 * VelronoRuleProvider. When the queue finishes or is cancelled, including by the back key or
 * destruction of the bound Activity, the popup is dismissed, the JumpLayerCallback is told, and
 * clear() unhooks the listeners and marks the manager finished. After that, both start methods
 * return early.
 */
package com.velrono.android.module.layer.jumplayer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velrono.android.basicarc.general.stage.Stage;
import com.velrono.android.basicarc.general.stage.StageManager;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.webview.ui.layer.OuterJumpLayer;

public class JumpLayerManager {

    /**
     * 展示跳转层
     */
    private PopupWindow mPopupWindow;
    private OuterJumpLayer mPopView;
    private StageManager mStageManger;
    private Context mContext;
    /**
     * Set once startPreLayer has queued its stage; startLayer then skips building and showing the
     * layer a second time.
     */
    private boolean mHasPreLayer;
    /**
     * Set only by clear(); once true, both start methods do nothing, so each manager instance runs
     * at most one flow.
     */
    private boolean mIsFinished;
    private JumpLayerCallback mCallback;
    /**
     * Registered on the whole application, so it sees every Activity; the identity check against
     * mContext makes only the bound Activity's destruction cancel the stages.
     */
    private Application.ActivityLifecycleCallbacks mActivityLifecycle = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if(mContext == activity) {
                VelronoLog.e("jumplayer", "解绑activity内容");
                cancel();
            }
        }
    };

    /**
     * The back-key and lifecycle hooks are installed only for a BaseSherlockActivity; with any
     * other context the layer ends only through its stages or an explicit cancel().
     */
    public JumpLayerManager(Context context) {
        mContext = context;
        if (context instanceof BaseSherlockActivity) {
            ((BaseSherlockActivity) context).registerOnKeyDownListener(mKeyDownListener);
            ((BaseSherlockActivity) context).getApplication().registerActivityLifecycleCallbacks(mActivityLifecycle);
        }
        initial();
    }

    private void initial() {
        mStageManger = new StageManager();
        mStageManger.setCallback(new StageManager.Callback() {
            @Override
            public void onFinish() {
                // On normal completion the popup stays visible for another 1000 ms before it is
                // dismissed, while the callback and clear() run right away.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissPopupWindow();
                    }
                }, 1000);
                if(mCallback != null) {
                    mCallback.onFinish();
                }
                clear();
            }

            @Override
            public void onCancel(Stage stage) {
                // On cancel the dismissal is posted to the current thread's looper, so it runs
                // after the callback and clear() have returned.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        dismissPopupWindow();
                    }
                });
                if(mCallback != null) {
                    mCallback.onCancel();
                }
                clear();
            }
        });
        mPopView = new OuterJumpLayer(mContext);
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
    }

    private void cancelLifecycleCallback(Context context) {
        if(context instanceof Activity) {
            ((Activity) context).getApplication().unregisterActivityLifecycleCallbacks(mActivityLifecycle);
        }
    }

    /**
     * 开始预跳转页面
     * @param shopId
     */
    public void startPreLayer(String shopId) {
        if(isFinished()) {
            return;
        }
        // A finishing Activity ends the manager for good instead of trying to show a window on it.
        if(isActivityFinished()) {
            clear();
            return;
        }
        mStageManger.clear();
        mStageManger.addStage(new ShowJumpLayerStage(mContext, mPopupWindow, mPopView, shopId));
        mStageManger.start();
        mHasPreLayer = true;
    }

    public void cancel() {
        mStageManger.cancel();
    }

    public boolean isSameSource(Context context) {
        return mContext == context;
    }

    /**
     * 显示倒计时页面，请求fanliRule，显示内容
     *
     * @param shopId
     * @param fInfoUrl
     */
    public void startLayer(String shopId, String fInfoUrl) {
        if(isFinished()) {
            return;
        }
        if(isActivityFinished()) {
            clear();
            return;
        }
        mStageManger.clear();
        // Without a pre-layer the popup has never been shown, so it is set up and shown right
        // here; this stage object is never queued.
        if(!hasPreLayer()) {
            ShowJumpLayerStage showJumpLayerStage = new ShowJumpLayerStage(mContext, mPopupWindow, mPopView, shopId);
            showJumpLayerStage.initJumpLayer();
        }
        // Both queued stages get the same provider, and the countdown stage reads its cached data
        // first, fetching only if that data is still null.
        VelronoRuleProvider velronoRuleProvider = new VelronoRuleProvider(mContext, shopId,fInfoUrl);
        ShowVelronoInfoStage showVelronoInfoStage = new ShowVelronoInfoStage(mContext, shopId);
        showVelronoInfoStage.setProvider(velronoRuleProvider);
        mStageManger.addStage(showVelronoInfoStage);
        ShowJumpProgressStage showJumpProgressStage = new ShowJumpProgressStage(mContext, mPopupWindow, mPopView, shopId);
        showJumpProgressStage.setProvider(velronoRuleProvider);
        mStageManger.addStage(showJumpProgressStage);
        mStageManger.start();
    }

    private void dismissPopupWindow() {
        if (mPopupWindow == null || !mPopupWindow.isShowing()) {
            return;
        }
        if (mPopupWindow.getContentView().getWindowToken() == null) {
            return;
        }
        PopupWindow popupWindow = mPopupWindow;
        popupWindow.dismiss();
    }

    public void clear() {
        // Only marks the manager finished, detaches the key and lifecycle listeners and drops the
        // context; the popup and stage queue are left as they are, and isSameSource then returns
        // false for any non-null context.
        mIsFinished = true;
        if (mContext instanceof BaseSherlockActivity) {
            ((BaseSherlockActivity) mContext).unRegisterOnKeyDownListener(mKeyDownListener);
        }
        cancelLifecycleCallback(mContext);
        mContext = null;
    }

    public boolean hasPreLayer() {
        return mHasPreLayer;
    }

    public boolean isFinished() {
        return mIsFinished;
    }

    private boolean isActivityFinished() {
        if (mContext instanceof Activity) {
            return ((Activity) mContext).isFinishing();
        }
        return false;
    }

    /**
     * Consumes only the back key, turning it into a cancel of the stage queue; any other key
     * returns false so the Activity handles it.
     */
    private BaseSherlockActivity.OnKeyDownListener mKeyDownListener = new BaseSherlockActivity.OnKeyDownListener() {
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            boolean handled = false;
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                mStageManger.cancel();
                handled = true;
            }
            return handled;
        }
    };

    public void setCallback(JumpLayerCallback callback) {
        this.mCallback = callback;
    }

    public interface JumpLayerCallback {
        void onCancel();

        void onFinish();
    }
}
