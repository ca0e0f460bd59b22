/*
 * Hosts a registration screen built around a CommonLoginView, which collects the phone number,
 * country and verification codes and reports back through ViewStateListener. startRegistration
 * stores the session id and encryption key and runs RegisterTask, which sends them together with
 * the view's inputs to the register endpoint. The reply either asks for an image verification,
 * logs in an already registered user and finishes with a "login" result, or opens
 * SetPasswordActivity for a new user. Results from that activity and from a country/region picker
 * arrive in onActivityResult. A successful run finishes with RESULT_OK and a success_type extra of
 * "reg" or "login".
 */
package com.velrono.android.module.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.velrono.android.application.BackgroundService;
import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.controller.PageLoginController;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.RegisterBean;
import com.velrono.android.basicarc.model.bean.UserOAuthData;
import com.velrono.android.basicarc.model.bean.actionlog.BtnEventParam;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockSubActivity;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;
import com.velrono.android.module.login.LoginSignHelper;
import com.velrono.android.module.login.union.SmsCodeRequestParams;
import com.velrono.android.module.login.ui.CommonLoginView;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册页面，短信验证码/图片验证码发送、短信验证码验证
 */
public class RegActivity extends BaseSherlockSubActivity implements CommonLoginView.ViewStateListener {

    public static final String AGREEMENT_URL = "http://passport.example/passport/reg/agreement";
    /**
     * Read from the visual_bind extra in onCreate and forwarded to the set-password screen.
     */
    boolean visualBind;
    /**
     * Set by startRegistration; sent both with the register request and to the set-password
     * screen, like sessionId.
     */
    private String encryptKey;
    private String schemeCode = "0";
    private CommonLoginView loginView;
    /**
     * Kept so that onDestroy can cancel a request that is still running.
     */
    private RegisterTask registerTask;
    private String sessionId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserActLogCenter.onEvent(this, "fl43");
        setView(R.layout.activity_register_new);

        setTitlebar(getString(R.string.register_title), R.drawable.icon_back, -1, 0);

        setTitleStyle(18, getResources().getColor(R.color.black), false);

        visualBind = getIntent().getBooleanExtra("visual_bind", false);
        this.mSchemeName = this.loadSchemeName(schemeCode);

        loginView = (CommonLoginView) findViewById(R.id.login_area);
        // The view reports back through startRegistration and refreshVerification; action position
        // "1" matches the pos that requestRegister sends.
        loginView.setSourceActivity(this);
        loginView.setViewStateListener(this);
        loginView.setActionPositon("1");
    }

    @Override
    public void initData() {
    }

    @Override
    protected void handleTitleBarEvent(int position) {
        // Only title-bar position 0 is handled, and it goes back; every other position is ignored.
        switch (position) {
            case 0:
                onBackBtnClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void startRegistration(String sessionId, String encryptKey) {
        reportNextStep();
        // Both values are stored before the task runs, because requestRegister reads them from
        // these fields.
        this.sessionId = sessionId;
        this.encryptKey = encryptKey;

        registerTask = new RegisterTask(this);
        registerTask.execute2();
    }

    @Override
    public void refreshVerification() {
        // Re-enables the next button so the user can submit again after the verification is
        // refreshed.
        loginView.enableNextButton();
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending request and releases the view before the base class tears down.
        Utils.cancelTask(registerTask);
        loginView.release();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 56 carries a country/region choice, while 6 and 57 carry a RegisterBean
        // result; openSetPassword starts its activity with 57.
        switch (requestCode) {
            case 56:
                if (resultCode == Activity.RESULT_OK) {
                    String countryRegionCode = data.getStringExtra("select_country_region_code");
                    String countryRegionName = data.getStringExtra("select_country_region_name");
                    String countryRegionCodeString = data
                            .getStringExtra("select_country_region_code_string");
                    if (loginView != null) {
                        loginView.showCountryRegion(countryRegionCode, countryRegionName, countryRegionCodeString);
                    }
                }
                break;
            case 6:
                if (resultCode == RESULT_OK) {
                    RegisterBean registerBean = (RegisterBean) data.getSerializableExtra("result");
                    onRegisterSuccess(registerBean);
                }
                break;
            case 57:
                if (resultCode == Activity.RESULT_OK) {
                    RegisterBean registertBean = (RegisterBean) data.getSerializableExtra("result");
                    onRegisterSuccess(registertBean);
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    clearVerifyCodes();
                }
                break;
            default:
                if (resultCode == RESULT_OK && visualBind && Utils.isUserOAuthValid()) {
                    short loginType = VelronoApplication.userAuthdata.loginType;
                }
                break;
        }
    }

    private void clearVerifyCodes() {
        loginView.setSMSVerifyCode("");
        loginView.setImageVerifyCode("");
        loginView.resetSmsCodeButton();
    }

    /**
     * 跳转到设置密码页面
     */
    private void openSetPassword() {
        // Passes the entered phone number, selected country code, session id and key; the result
        // comes back under request code 57.
        Intent intent = new Intent(context, SetPasswordActivity.class);

        intent.putExtra("phone_number_extra", loginView.getPhoneNum());
        intent.putExtra("country_code_extra", loginView.getSelectedCountryCode());
        intent.putExtra("session_id_extra", sessionId);
        intent.putExtra("encrypt_key_extra", encryptKey);

        intent.putExtra("activity_from_extra", "1");
        intent.putExtra("visual_bind", visualBind);

        startActivityForResult(intent, 57);
    }

    /**
     * 注册成功
     */
    public void onRegisterSuccess(RegisterBean result) {

        // Clears the visual data and runs the controller's registration hook, then shows the
        // welcome page before returning a "reg" result.
        PageLoginController.deleteVisualData();
        PageLoginController.onRegSuccess(this);

        Utils.showWelcomPage(this, result);

        // 注册页面直接关闭
        Intent intent = new Intent();
        intent.putExtra("success_type", "reg");
        setResult(RESULT_OK, intent);
        finish();
    }

    public void cancelRegistration() {
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * Sets a "login" result, then sends the pull-login broadcast limited to the app package before
     * finishing.
     */
    public void finishWithLogin() {
        Intent intent = new Intent();
        intent.putExtra("success_type", "login");
        setResult(RESULT_OK, intent);

        Intent intent2 = new Intent(BackgroundService.ACTION_PULL_LOGIN);
        intent2.setPackage(VelronoConfig.VELRONO_PACKAGE_NAME);
        sendBroadcast(intent2);

        finish();
    }

    /**
     * Posts the hide to the UI thread, so it can be called from any thread.
     */
    private void hideProgressOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RegActivity.this.hideProgressBar();
            }
        });
    }

    /**
     * 注册请求
     */
    private class RegisterTask extends FLGenericTask {
        /**
         * FLGenericTask hooks: onTaskBegin shows the progress bar, onTaskFinished hides it and
         * re-enables the next button, and getContent performs the request.
         */
        public RegisterTask(Context ctx) {
            super(ctx);
        }

        @Override
        protected void onSuccess(Object data) {
            RegisterBean registerBean = (RegisterBean) data;
            handleRegisterResult(registerBean);
        }

        @Override
        protected void onTaskFinished() {
            loginView.enableNextButton();
            hideProgressBar();
        }

        @Override
        protected void onTaskBegin() {
            showProgressBar();
        }

        @Override
        protected Object getContent() throws HttpException {
            // Any HttpException from the request propagates to the base task.
            return requestRegister();
        }

        @Override
        protected void onAnyError(int errCode, String errMessage) {
            // Shows the error message passed to the task as a short toast.
            VelronoToast.makeText(RegActivity.this, errMessage, Toast.LENGTH_SHORT).show();
        }

        protected RegisterBean requestRegister() throws HttpException {

            // Built from the view's current inputs plus the stored session id and key; pos "1"
            // matches the action position set on the view in onCreate.
            SmsCodeRequestParams smsCodeParams = new SmsCodeRequestParams(ctx);
            smsCodeParams.setCountryCode(loginView.getSelectedCountryCode());
            smsCodeParams.setMobile(loginView.getPhoneNum());
            smsCodeParams.setRandCode(loginView.getSMSVerifyCode());
            smsCodeParams.setSid(sessionId);
            smsCodeParams.setPos("1");
            smsCodeParams.setKey(encryptKey);
            // The device signature is computed from the context on each request.
            smsCodeParams.setDeviceId(LoginSignHelper.buildDeviceSignature(ctx));
            smsCodeParams.setType("2");
            smsCodeParams.setApi("http://passport.example/passport/mobileapi/v1/applogin/register");

            return VelronoApi.getInstance(ctx).verifyRegister(smsCodeParams);
        }

        /**
         * 处理注册返回结果
         */
        protected void handleRegisterResult(RegisterBean registerBean) {
            // A null bean, a null result or an unknown type each show a network-data error toast
            // and log which case occurred.
            if (registerBean != null) {
                UserOAuthData userOAuthData = registerBean.getResult();
                if (userOAuthData != null) {
                    // A showVerification value of 1 takes priority: the image verification is
                    // shown and no login or registration step runs.
                    if (1 == userOAuthData.getShowVerification()) {
                        loginView.showImageVerification(userOAuthData.getVerification());
                    } else {
                        String type = userOAuthData.getType();
                        // "login" means the number is already registered, so the step is logged,
                        // the user is signed in through the controller and the screen finishes
                        // with a login result; "reg" moves on to setting a password.
                        if ("login".equals(type)) {
                            Map<String, String> eventParam = new HashMap<>();
                            eventParam.put("steps", "alreadyregist");
                            UserActLogCenter.onEvent(RegActivity.this, "app_register", eventParam);
                            // 自动登录
                            PageLoginController.onLoginSuccess(RegActivity.this, userOAuthData);
                            finishWithLogin();
                        } else if ("reg".equals(type)) {
                            openSetPassword();
                        } else {
                            VelronoToast.makeText(RegActivity.this, getString(R.string.net_data_error), Toast.LENGTH_SHORT)
                                    .show();
                            VelronoLog.e("Velrono", "onSuccess error:" + type);
                        }
                    }
                } else {
                    VelronoToast.makeText(RegActivity.this, getString(R.string.net_data_error), Toast.LENGTH_SHORT)
                            .show();
                    VelronoLog.e("Velrono", "onSuccess:data is null");
                }
            } else {
                VelronoToast.makeText(RegActivity.this, getString(R.string.net_data_error), Toast.LENGTH_SHORT).show();
                VelronoLog.e("Velrono", "onSuccess:registerBean is null");
            }
        }

    }

    /**
     * Logs the next-step click on the app_register button, tagged with this page's uuid.
     */
    private void reportNextStep() {
        BtnEventParam eventParameter = new BtnEventParam();
        eventParameter.setUuid(pageProperty.getUuid());
        // 点击位置
        eventParameter.setBtnName("app_register");
        // 点击内容
        eventParameter.put("steps", "next");
        UserActLogCenter.onEvent(RegActivity.this, eventParameter);
    }
}
