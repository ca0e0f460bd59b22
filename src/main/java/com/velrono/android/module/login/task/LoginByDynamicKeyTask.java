/*
 * Logs a user in with a dynamic key: loginByDynamicKey fills a LoginByDynamicKeyParam with device
 * identifiers, the credentials, session id, key and optional verification code, then sends it
 * through VelronoBusiness.loginByDm. Lifecycle hooks forward start, success and end straight to
 * the IAdapter callback. Errors take two routes: onAnyError shows errorMsg as a toast through the
 * handler, while onAnyErrorWithLog passes the log message, not errorMsg, to callback.requestError.
 */
package com.velrono.android.module.login.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.model.bean.UserOAuthData;
import com.velrono.android.basicarc.network.business.VelronoBusiness;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.requestParam.LoginByDynamicKeyParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.login.LoginSignHelper;

public class LoginByDynamicKeyTask extends FLGenericTask {

    private String username;

    private String key;

    private String ref;

    private String password;

    private String sessionId;

    private String verificationCode;

    private Context context;

    private AbstractController.IAdapter<UserOAuthData> callback;

    /**
     * The handler checks for this what value; only a message with this value and a non-null obj
     * produces a toast.
     */
    private final int errorWhat = 0;

    // Shows error messages as a toast on the thread that created the task
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == errorWhat) {
                if (msg.obj != null) {
                    VelronoToast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Full constructor. verificationCode may be null, and it is then set on the request params as
     * null.
     */
    public LoginByDynamicKeyTask(Context context, String username, String paw, String ref, String sessionId, String key,
                                 AbstractController.IAdapter<UserOAuthData> callback, String verificationCode) {
        super(context);
        this.context = context;
        this.username = username;
        this.password = paw;
        this.sessionId = sessionId;
        this.key = key;
        this.ref = ref;
        this.verificationCode = verificationCode;
        this.callback = callback;
    }

    /**
     * Its parameter order (key, ref, sessionId) differs from the full constructor's (ref,
     * sessionId, key). The delegation reorders the values by name, so each lands in the matching
     * field, and verificationCode is passed as null.
     */
    public LoginByDynamicKeyTask(Context context, String username, String paw, String key, String ref, String sessionId,
            AbstractController.IAdapter<UserOAuthData> callback) {
        this(context, username, paw, ref, sessionId, key, callback, null);
    }

    @Override
    protected Object getContent() throws HttpException {
        return loginByDynamicKey();
    }

    protected UserOAuthData loginByDynamicKey() throws HttpException {
        final LoginByDynamicKeyParam params = new LoginByDynamicKeyParam(context);
        params.setDeviceno(Utils.getIMEI(context));
        params.setFlUuid(Utils.getUUID(context));
        // idfa and idfv are always sent as empty strings from this task.
        params.setIdfa("");
        params.setIdfv("");
        params.setSessionId(sessionId);
        params.setKey(key);
        params.setMac(Utils.getLocalMacAddress(context));
        params.setUsername(username);
        params.setUserpassword(password);
        params.setRef(ref);
        params.setDi(LoginSignHelper.buildDeviceSignature(context));
        // type and pos are fixed strings for every login made by this task.
        params.setType("1");
        params.setPos("3");
        params.setVerificationCode(verificationCode);
        params.setApi("login.example/passport/mobileapi/v1/applogin/login");
        final VelronoBusiness business = VelronoBusiness.getInstance(context);
        return business.loginByDm(params);
    }

    @Override
    protected void onTaskBegin() {
        // Every hook in this class calls callback without a null check, so a non-null callback
        // must be passed.
        callback.requestStart();
    }

    @Override
    protected void onSuccess(Object data) {
        deliverResult((UserOAuthData) data);
    }

    protected void deliverResult(UserOAuthData data) {
        callback.requestSuccess(data);
    }

    @Override
    protected void onTaskFinished() {
        callback.requestEnd();
    }

    @Override
    protected void onAnyError(int errorCode, String errorMsg) {
        // Sending through the handler moves the toast onto the handler's thread, so this method
        // can be reached from a worker thread. The callback is not notified here.
        Message msg = handler.obtainMessage();
        msg.what = errorWhat;
        msg.obj = errorMsg;
        handler.sendMessage(msg);
    }

    @Override protected void onAnyErrorWithLog(int errorCode, String errorMsg, String logMsg) {
        // The callback gets logMsg, whereas onAnyError shows errorMsg to the user in a toast.
        callback.requestError(errorCode, logMsg);
    }
}
