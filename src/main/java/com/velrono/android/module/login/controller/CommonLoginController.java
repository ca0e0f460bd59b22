/*
 * Fetches a session id and its encrypt key from the server for the phone login view, then uses
 * them to send SMS verification codes and to load the verification image. The id is fetched lazily
 * by GetSessionIDTask the first time a method needs it, and it is then cached in this controller's
 * fields. ensureSessionId hands the cached id to the view's GetSSIDCallback, while sendVerifyCode
 * waits for the id and then runs GetSMSVerifyCodeTask. Only saveSessionId writes the cached values
 * and nothing here clears them, so one controller reuses the same id for every later call.
 */
package com.velrono.android.module.login.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.basicarc.util.loader.implement.VelronoImageHandler;
import com.velrono.android.module.login.LoginSignHelper;
import com.velrono.android.module.login.model.bean.SessionIDBean;
import com.velrono.android.module.login.model.bean.VerifyCodeBean;
import com.velrono.android.module.login.model.param.GetSMSVerifyCodeParam;
import com.velrono.android.module.login.task.GetSessionIDTask;
import com.velrono.android.module.login.ui.CommonLoginView;

public class CommonLoginController {

    /**
     * Used by both tasks, the error toast and the image loader.
     */
    protected Context context;
    /**
     * Set from the fetched bean. While it is null or empty, ensureSessionId and sendVerifyCode
     * fetch it before doing anything else.
     */
    private String sessionId;
    /**
     * Holds the bean's encrypt key and is sent as encryptKey next to the session id in the SMS
     * request.
     */
    private String sessionToken;

    /**
     * Told the outcome of session fetches started by ensureSessionId. Fetches started by
     * sendVerifyCode never report failure to it.
     */
    private CommonLoginView.GetSSIDCallback ssidCallback;

    /**
     * 与SessionID有关的请求接口回调
     */
    interface ActionListener {
        /**
         * Continuation that runs only after a session id has been stored. It never runs when the
         * fetch fails or returns no bean.
         */
        void onReady();
    }

    public CommonLoginController(Context context) {
        this.context = context;
    }

    /**
     * 设置获取SessionID结果的回调
     */
    public void setSsidCallback(CommonLoginView.GetSSIDCallback ssidCallback) {
        this.ssidCallback = ssidCallback;
    }

    /**
     * 确保已获取SessionID，并通过回调返回
     */
    public void ensureSessionId() {
        // On a cache miss the view is told only after the fetch stores the id. If the fetch fails
        // it gets onGetSSIDFailed instead.
        if (TextUtils.isEmpty(sessionId)) {
            fetchSessionId(true, new ActionListener() {
                @Override
                public void onReady() {
                    if (ssidCallback != null)
                        ssidCallback.onGetSSIDSuccess(sessionId, sessionToken);
                }
            });
        } else {
            if (ssidCallback != null)
                ssidCallback.onGetSSIDSuccess(sessionId, sessionToken);
        }
    }

    public void sendVerifyCode(final GetSMSParams smsParams, final AbstractController.IAdapter<VerifyCodeBean> adapter) {
        if (TextUtils.isEmpty(sessionId)) {
            // Passing false means a failed fetch only shows a toast. The SMS request is then never
            // sent and the adapter gets no callback at all, not even requestEnd.
            fetchSessionId(false, new ActionListener() {
                @Override
                public void onReady() {
                    doSendVerifyCode(smsParams, adapter);
                }
            });
        } else {
            doSendVerifyCode(smsParams, adapter);
        }
    }

    private void doSendVerifyCode(GetSMSParams smsParams, AbstractController.IAdapter<VerifyCodeBean> adapter) {
        GetSMSVerifyCodeTask task = new GetSMSVerifyCodeTask(context, smsParams, adapter);
        task.execute2();
    }

    /**
     * isNextAction decides whether a fetch error is also reported to ssidCallback. The server's
     * error message is shown as a short toast in every error case.
     */
    private void fetchSessionId(final boolean isNextAction, final ActionListener action) {
        GetSessionIDTask task = new GetSessionIDTask(context, new AbstractController.IAdapter() {
            @Override
            public void requestSuccess(Object obj) {
                SessionIDBean sessionIDBean = (SessionIDBean) obj;
                saveSessionId(sessionIDBean);
            }

            @Override
            public void requestStart() {

            }

            @Override
            public void requestEnd() {

            }

            @Override
            public void requestError(int code, String msg) {
                if (ssidCallback != null && isNextAction) {
                    ssidCallback.onGetSSIDFailed();
                }
                VelronoToast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            public void saveSessionId(SessionIDBean data) {
                // A null bean stores nothing and skips the continuation, so the pending action is
                // dropped without any error callback.
                if (data != null) {
                    CommonLoginController.this.sessionId = data.getSessionId();
                    CommonLoginController.this.sessionToken = data.getEncryptKey();
                    if (action != null) {
                        action.onReady();
                    }
                }
            }
        });
        task.execute2();
    }

    /**
     * Runs the SMS request through FLGenericTask and maps its hooks onto the adapter: begin to
     * requestStart, success to requestSuccess, any error to requestError and finish to requestEnd.
     * Each call is skipped when the adapter is null.
     */
    private class GetSMSVerifyCodeTask extends FLGenericTask {

        private GetSMSParams smsParams;
        private AbstractController.IAdapter<VerifyCodeBean> adapter;

        public GetSMSVerifyCodeTask(Context cxt, GetSMSParams smsParams, AbstractController.IAdapter<VerifyCodeBean> adapter) {
            super(cxt);
            this.smsParams = smsParams;
            this.adapter = adapter;
        }

        @Override
        protected Object getContent() throws HttpException {
            // Reads sessionId and sessionToken from the outer controller when the task runs, so
            // the task must start only after they are stored, which sendVerifyCode ensures.
            return fetchVerifyCode();
        }

        protected VerifyCodeBean fetchVerifyCode() throws HttpException {
            GetSMSVerifyCodeParam param = new GetSMSVerifyCodeParam(ctx);
            param.setPhoneNum(smsParams.getPhoneNum());
            param.setCountryCode(smsParams.getCountryCode());
            param.setVerificationCode(smsParams.getVerificationCode());
            param.setPos(smsParams.getPosition());
            param.setType(smsParams.getType());
            param.setSessionId(sessionId);
            param.setEncryptKey(sessionToken);
            // di is a device signature that LoginSignHelper builds from the context.
            param.setDi(LoginSignHelper.buildDeviceSignature(ctx));
            param.setApi("https://qcr.example/passport/mobileapi/v1/applogin/sendVerifyCode");
            return VelronoApi.getInstance(ctx).getSMSVerifyCode(param);
        }

        protected void notifySuccess(VerifyCodeBean data) {
            if (adapter != null) {
                adapter.requestSuccess(data);
            }
        }

        @Override
        protected void onAnyError(int errcode, String errmsg) {
            if (adapter != null) {
                adapter.requestError(errcode, errmsg);
            }
        }

        @Override
        protected void onTaskBegin() {
            if (adapter != null) {
                adapter.requestStart();
            }
        }

        @Override
        protected void onSuccess(Object content) {
            // The content here is what getContent returned, which is a VerifyCodeBean, so this
            // cast matches it.
            notifySuccess((VerifyCodeBean) content);
        }

        @Override
        protected void onTaskFinished() {
            if (adapter != null) {
                adapter.requestEnd();
            }
        }
    }

    public void loadVerifyImage(ImageView ivVerify, String imageUrl) {
        VelronoUrl velronoUrl = new VelronoUrl(imageUrl);
        // addOrReplaceQuery overwrites any time value already in imageUrl, so loads in different
        // seconds ask for different URLs, for example time=100 and then time=101.
        velronoUrl.addOrReplaceQuery("time", String.valueOf(VelronoUtils.getCurrentTimeSeconds()));
        // verify_global carries the session id with the image request. Without a session id that
        // query is left off, only an error is logged, and the image is still requested.
        if (!TextUtils.isEmpty(sessionId)) {
            velronoUrl.addOrReplaceQuery("verify_global", sessionId);
        } else {
            VelronoLog.e("ExampleApp", "CommonLoginController mSessionId is null");
        }

        final String url = velronoUrl.build();
        VelronoImageHandler handler = new VelronoImageHandler(context);
        handler.displayImage(ivVerify, url, -1, 3, 0, true);
    }


    /**
     * 向服务器请求短信验证码的参数
     */
    public static class GetSMSParams {
        /**
         * 手机号的值
         */
        private String phoneNum;

        /**
         * 国际电话区号
         */
        private String countryCode;
        /**
         * 验证码
         */
        private String verificationCode;

        /**
         * Copied unchecked into the request's pos field.
         */
        private String position;

        /**
         * Copied unchecked into the request's type field.
         */
        private String type;

        public String getPhoneNum() {
            return phoneNum;
        }

        public void setPhoneNum(String m) {
            this.phoneNum = m;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String pos) {
            this.position = pos;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getVerificationCode() {
            return verificationCode;
        }

        public void setVerificationCode(String verificationCode) {
            this.verificationCode = verificationCode;
        }

    }
}
