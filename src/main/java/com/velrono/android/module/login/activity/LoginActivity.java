/*
 * Runs a transparent screen that shows only a progress bar, starts external authorization through
 * AuthLoginController on creation, and finishes once that succeeds or fails. A success comes
 * either from the authorization callback or from a new intent carrying login_success; it builds a
 * result intent from the launch type, return URI and extras, then checks a cached login promotion
 * and finishes unless that promotion is blocked. While the screen is resumed, a local broadcast
 * receiver handles a login promotion and either shows it or finishes. If the user is not logged in
 * at start, a 15-second timer marks the screen as timed out, and the next touch or back press logs
 * one timeout event; the authorization callbacks, the app-hide callback and onDestroy cancel the
 * timer. A global in-login counter is incremented in onCreate and decremented in onDestroy.
 */
package com.velrono.android.module.login.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.velrono.android.application.BackgroundService;
import com.velrono.android.application.FLGlobalVariables;
import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.system.AppStateChangeCallback;
import com.velrono.android.base.general.system.AppStatus;
import com.velrono.android.base.general.system.DataCenter;
import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.basicarc.constants.Const;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.PromotionBean;
import com.velrono.android.basicarc.model.bean.PromotionStruct;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockSubActivity;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.statusbar.ImmersionBar;
import com.velrono.android.lib.R;
import com.velrono.android.module.login.auth.AuthLoginController;
import com.velrono.android.module.login.callback.LoginCallback;
import com.velrono.android.module.promotion.PromotionProcessor;

import java.util.HashMap;
import java.util.Map;

/**
 * 封装自动登录的安卓原生登录界面
 */
public class LoginActivity extends BaseSherlockSubActivity {

    /**
     * Intent extra keys and a mode value; EXTRA_TYPE is read in onCreate, and its value "type" is
     * the key onLoginSuccess2 writes back into the result.
     */
    public static final String EXTRA_VISUAL_BIND = "visual_bind";
    public static final String EXTRA_TYPE = "type";
    public static final String TAOBAO_RETURN_URL = "taobao_return_url";
    public static final int LOGIN_MODE_DEFAULT = 1;
    private static final String TYPE_LOGIN = "login";
    /**
     * Type extra from the launching intent; it is copied into the result only when non-empty.
     */
    private String loginType;
    /**
     * Data URI of the launching intent; on success it is either opened as a scheme here or
     * returned as the result data.
     */
    private Uri returnUri;
    /**
     * Updated only by checkLoginPromotion; while true, onLoginSuccess2 leaves the screen and its
     * progress bar up instead of finishing.
     */
    private boolean promotionBlocked = false;

    /**
     * 15000 ms, so the screen counts as timed out 15 seconds after onCreate unless the timer is
     * reset first.
     */
    public static final int TIMEOUT_MILLIS = 15000;
    /**
     * Bound to the looper of the thread that constructs the activity, so the timeout runnable runs
     * on that thread.
     */
    private Handler timeoutHandler = new Handler();
    /**
     * Set by the delayed runnable and cleared by resetTimeout; onTouchEvent and onBackPressed
     * check it.
     */
    private volatile boolean timedOut = false;
    /**
     * Stays true until the first timeout event is logged, so each activity instance reports at
     * most one timeout event.
     */
    private volatile boolean touchLogPending = true;

    /**
     * Passing null removes every pending callback and message on timeoutHandler, so the timeout
     * can no longer fire; clearing timedOut also stops any further touch reports.
     */
    private void resetTimeout() {
        // 清除超时消息和状态
        VelronoLog.e("huaice", "重置超时状态");
        timeoutHandler.removeCallbacksAndMessages(null);
        timedOut = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Balanced by the decrement in onDestroy, so the value counts login screens that are
        // currently alive.
        FLGlobalVariables.isInLoginProcedure++;

        Intent intent = getIntent();
        loginType = intent.getStringExtra(EXTRA_TYPE);
        returnUri = intent.getData();

        setView(R.layout.activity_transparent_login, 2);
        // Stays visible until a success, failure or promotion path hides it.
        showProgressBar();

        Map<String, String> attrMap = new HashMap<>();
        attrMap.put("LoginActivity", "onCreate");
        UserActLogCenter.onEvent(VelronoApplication.instance, "ui_show_event", attrMap);
        // Registered so that lastActivityHide can cancel the timeout; the matching unregister is
        // in onDestroy.
        AppStatus.defaultStatusObj().registerAppStateChangeCallback(appStateCallback);
        // 未登录淘宝时启动超时计时
        if (!AuthLoginController.isTaoBaoLoggedIn()) {
            timeoutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    VelronoLog.e("huaice", "login 超时");
                    timedOut = true;
                }
            }, TIMEOUT_MILLIS);
        }
        // The outcome arrives in LoginAuthorizeCallback, which resets the timer and then either
        // completes the login or finishes.
        AuthLoginController.getInstance().authorizeTaoBao(new LoginAuthorizeCallback());
    }

    /**
     * 检查活动是否已过时
     */
    private void checkLoginPromotion() {
        // Only a cached login promotion that needs refreshing triggers a refresh and updates
        // promotionBlocked; with no cached bean, or no refresh needed, promotionBlocked keeps its
        // previous value.
        PromotionBean bean = PromotionStruct.getPromotionFromGlobalCache("login");
        if (bean != null && bean.isNeedToRefresh2()) {
            //重新拉取活动接口
            PromotionStruct.requestUpdateGlobalCache(bean);

            Map<String, String> attrMap = new HashMap<>();
            attrMap.put("LoginActivity", "checkDoLoginPromotion bean.getBlock() = " + bean.getBlock());
            UserActLogCenter.onEvent(VelronoApplication.instance, "ui_show_event", attrMap);

            // A block value of 1 keeps the screen open after a success; any other value lets it
            // finish.
            promotionBlocked = bean.getBlock() == 1;
        }
    }

    @Override
    protected void onRestart() {
        // Shows the progress bar again when returning to this screen, before the base class
        // restarts it.
        showProgressBar();
        super.onRestart();
    }

    @Override
    public void initData() {
    }

    @Override
    protected void handleTitleBarEvent(int position) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Map<String, String> attrMap = new HashMap<>();
        attrMap.put("LoginActivity", "onNewIntent()");
        UserActLogCenter.onEvent(VelronoApplication.instance, "ui_show_event", attrMap);
        // Returns before the base class sees the intent, so a null intent changes nothing.
        if (intent == null) {
            return;
        }
        Map<String, String> attrMap1 = new HashMap<>();
        attrMap1.put("LoginActivity", "onNewIntent() intent != null");
        UserActLogCenter.onEvent(VelronoApplication.instance, "ui_show_event", attrMap1);
        // A login_success extra of true completes the login immediately with the login type,
        // skipping the base handling.
        boolean isLoginSuc = intent.getBooleanExtra("login_success", false);
        if (isLoginSuc) {
            // 登录成功后回来的,直接响应
            onLoginSuccess2(TYPE_LOGIN);
            return;
        }
        Map<String, String> attrMap2 = new HashMap<>();
        attrMap2.put("LoginActivity", "onNewIntent() !!!onLoginSuccess(TYPE_LOGIN)");
        UserActLogCenter.onEvent(VelronoApplication.instance, "ui_show_event", attrMap2);
        // Without a non-empty code extra the method returns early; only an intent that has one is
        // passed to the base class.
        String weixinCode = intent.getStringExtra("weixin_code");
        if (TextUtils.isEmpty(weixinCode)) {
            // 没有登录信息，直接退出
            return;
        }
        super.onNewIntent(intent);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    public void onLoginSuccess2(String type) {
        Map<String, String> attrMap = new HashMap<>();
        attrMap.put("LoginActivity", "onLoginSuccess()");
        UserActLogCenter.onEvent(VelronoApplication.instance, "ui_show_event", attrMap);
        // True only when the screen was started from the main tab activity, compared by class
        // name; the value is stored in DataCenter under start_from_main.
        boolean startFromMain = startClass != null
                && VelronoApplication.mIGetActivityClass.getMainTabActivity().getName().equals(startClass);
        DataCenter.getInstance().save("start_from_main", startFromMain);

        Intent intent = new Intent();
        if (!TextUtils.isEmpty(loginType)) {
            intent.putExtra("type", loginType);
        }
        // 返回设置的URL
        if (returnUri != null) {
            VelronoUrl url = new VelronoUrl(returnUri);
            // 支持在登录的url中添加"handle_ifanli_after_login=1" 登录成功后，自行解析这个url.
            if (TextUtils.equals(url.getQueryParameter("handle_ifanli_after_login"), "1")) {
                Utils.openVelronoScheme(this, returnUri.toString());
            } else {
                intent.setData(returnUri);
            }
        }

        // 加入其他自定义参数
        if (mExtras != null) {
            intent.putExtras(mExtras);
        }

        // The result is set before the promotion check, so it is already in place if the screen
        // stays open and is finished later.
        setResult(Activity.RESULT_OK, intent);

        // Only the login type runs the promotion check and the finish; any other type only sets
        // the result.
        if (type.equals(TYPE_LOGIN)) {
            Map<String, String> attrMap1 = new HashMap<>();
            attrMap1.put("LoginActivity", "onLoginSuccess() type.equals(TYPE_LOGIN)");
            UserActLogCenter.onEvent(VelronoApplication.instance, "ui_show_event", attrMap1);
            VelronoApplication.isNewUser = false;
            checkLoginPromotion();
            // If the promotion is blocked, the method returns with the screen and progress bar
            // still up.
            if (!promotionBlocked) {
                hideProgressBar();
                finishWithPullLogin();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // After the timeout, a back press is reported once before normal back handling.
        if (timedOut) {
            onTouchTimeout();
        }
        super.onBackPressed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (timedOut) {
            // Only ACTION_DOWN counts, so each gesture is checked once rather than on every move
            // event.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                onTouchTimeout();
            }
        }
        return super.onTouchEvent(event);
    }

    private void onTouchTimeout() {
        // Later calls only log locally; the analytics event is sent once per instance.
        if (!touchLogPending) {
            VelronoLog.e("huaice", "LoginActivity响应了触摸或返回事件 但是已经打印了日志，后面不需要再次打印");
        } else {
            touchLogPending = false;
            VelronoLog.e("huaice", "LoginActivity响应了触摸或返回事件，但是已经过了15秒，并且没有发生切前台事件，怀疑百川授权出问题");
            Map<String, String> attrMap = new HashMap<>();
            // The page uuid ties the timeout event to this page instance.
            attrMap.put("uuid", pageProperty.getUuid());
            UserActLogCenter.onEvent(VelronoApplication.instance, "login_touch_time_out_event", attrMap);
        }
    }

    /**
     * Both outcomes cancel the timeout first, so later touches are not reported as timeouts.
     */
    private class LoginAuthorizeCallback implements LoginCallback {

        @Override
        public void onSuccess() {
            resetTimeout();
            Map<String, String> attrMap = new HashMap<>();
            attrMap.put("AuthorizeCallbackImpl", "onSuccess()");
            UserActLogCenter.onEvent(VelronoApplication.instance, "ui_show_event", attrMap);
            onLoginSuccess2(TYPE_LOGIN);
        }

        @Override
        public void onFailure(int i, String s) {
            resetTimeout();
            Map<String, String> attrMap = new HashMap<>();
            attrMap.put("AuthorizeCallbackImpl", "onFailure()");
            UserActLogCenter.onEvent(VelronoApplication.instance, "ui_show_event", attrMap);
            // On failure the pull-login broadcast still goes out and the screen finishes, but no
            // result is set here.
            hideProgressBar();
            finishWithPullLogin();
        }
    }

    @Override
    protected void onDestroy() {
        FLGlobalVariables.isInLoginProcedure--;
        AppStatus.defaultStatusObj().unRegisterAppStateChangeCallback(appStateCallback);
        // Removes any pending timeout runnable so it does not run after the activity is destroyed.
        resetTimeout();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The receiver listens only while the screen is resumed; it is registered again in
        // onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(promotionReceiver);
        super.onPause();
        // Cleared on pause; onResume sets it again only when the screen was started from the main
        // tab.
        FLGlobalVariables.isInMainModule = false;
    }

    @Override
    public void onResume() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Const.ACTION_PROMOTION_LOGIN);
        LocalBroadcastManager.getInstance(this).registerReceiver(promotionReceiver, intentFilter);
        super.onResume();
        updateMainModuleState();
    }

    private void updateMainModuleState() {
        if (startClass == null) {
            return;
        }

        if (VelronoApplication.mIGetActivityClass.getMainTabActivity().getName().equals(startClass)) {
            FLGlobalVariables.isInMainModule = true;
        }
    }

    /**
     * Accepts only the login-promotion action and passes on the PromotionBean from its "data"
     * extra.
     */
    private BroadcastReceiver promotionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Const.ACTION_PROMOTION_LOGIN.equals(action)) {
                PromotionBean bean = (PromotionBean) intent.getSerializableExtra("data");
                handlePromotion(bean, action);
            }
        }

        private void handlePromotion(PromotionBean bean, String checkParam) {
            // A missing or unavailable promotion finishes the login immediately.
            if (bean == null || !bean.isAvailable2()) {
                finishLogin();
                return;
            }

            PromotionProcessor.handleAfterPromotion(context, bean);

            int promotionType = bean.getPromotionType();
            // Only types 1 and 2 try to show the promotion; a failed attempt, or any other type,
            // finishes the login.
            if (promotionType == 1) {
                //普通悬浮层
                if (!PromotionProcessor.doLayerPromotion(LoginActivity.this, bean)) {
                    finishLogin();
                }
            } else if (promotionType == 2) {
                // URL跳转
                if (PromotionProcessor.doUrlPromotion(LoginActivity.this, bean, 40)) {
                    // hide progress bar won't finish it.
                    hideProgressBar();
                } else {
                    finishLogin();
                }
            } else {
                finishLogin();
            }
        }

        private void finishLogin() {
            hideProgressBar();
            finishWithPullLogin();
        }
    };

    /**
     * Only lastActivityHide does anything; every other app-state event is ignored.
     */
    private AppStateChangeCallback appStateCallback = new AppStateChangeCallback() {

        @Override
        public void onAppUICreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onAppQuit() {

        }

        @Override
        public void backToForeground(boolean fromCache) {

        }

        @Override
        public void backToBackground() {

        }

        @Override
        public void lastActivityHide(Activity activity) {
            // 取消超时机制
            resetTimeout();
        }

        @Override
        public void backByHomeKey(boolean isBackground) {

        }

    };

    /**
     * The broadcast is limited to the app's own package by setPackage before the activity closes;
     * the success, failure and promotion paths all finish through here.
     */
    private void finishWithPullLogin() {
        Intent intent = new Intent(BackgroundService.ACTION_PULL_LOGIN);
        intent.setPackage(VelronoConfig.VELRONO_PACKAGE_NAME);
        sendBroadcast(intent);
        finish();
    }
}
