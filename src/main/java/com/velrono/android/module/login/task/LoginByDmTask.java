/*
 * Logs a user in with credentials plus a session ID and key, on the FLGenericTask lifecycle.
 * getContent calls doLogin, which fills a LoginByDynamicKeyParam with device identifiers, the
 * credentials, the session data and fixed request values, then sends it through
 * VelronoBusiness.loginByDm. The returned UserOAuthData is passed to the listener by
 * deliverLoginResult. Errors are handled in two places: onAnyError shows errorStr as a toast, and
 * onAnyErrorWithLog passes the full debug log to the listener.
 */
package com.velrono.android.module.login.task;

import android.content.Context;
import android.widget.Toast;

import com.facebook.react.bridge.UiThreadUtil;
import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.model.bean.UserOAuthData;
import com.velrono.android.basicarc.network.business.VelronoBusiness;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.requestParam.LoginByDynamicKeyParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.login.LoginSignHelper;

/**
 * 通过动态码登录
 */
public class LoginByDmTask extends FLGenericTask {

	private Context context;
	/**
	 * Held unchanged until doLogin reads them; verificationCode stays null when the shorter
	 * constructor is used.
	 */
	private String username, userpassword, sessionId, encryptKey, ref, verificationCode;
	private AbstractController.IAdapter<UserOAuthData> listener;

	public LoginByDmTask(Context ctx, String username, String userpassword,
						 String ref, String sessionId, String encryptKey,
						 AbstractController.IAdapter<UserOAuthData> loginListener) {
		// Delegates with a null verification code, so setVerificationCode later receives null.
		this(ctx, username, userpassword, ref, sessionId, encryptKey, loginListener, null);
	}

	public LoginByDmTask(Context ctx, String username, String userpassword,
						 String ref, String sessionId, String encryptKey,
						 AbstractController.IAdapter<UserOAuthData> loginListener, String verificationCode) {
		super(ctx);
		context = ctx;
		this.username = username;
		this.userpassword = userpassword;
		this.sessionId = sessionId;
		this.encryptKey = encryptKey;
		this.ref = ref;
		this.verificationCode = verificationCode;
		listener = loginListener;
	}

	@Override
	protected Object getContent() throws HttpException {
		return doLogin();
	}

	@Override
	protected void onSuccess(Object result) {
		deliverLoginResult((UserOAuthData) result);
	}

	@Override
	protected void onTaskBegin() {
		// The listener is used without a null check here and in every other callback, so a
		// non-null listener is required.
		listener.requestStart();
	}

	@Override
	protected void onAnyError(int resultCode, final String errorStr) {
		// Posting through UiThreadUtil makes the toast run on the UI thread whichever thread
		// reports the error; errorStr is final so the anonymous Runnable can capture it.
		UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VelronoToast.makeText(context, errorStr, Toast.LENGTH_SHORT).show();
            }
        });
	}

	@Override
	protected void onAnyErrorWithLog(int resultCode, String errorStr, String fullDebugLog) {
		// The listener receives fullDebugLog rather than the short errorStr used for the toast.
		listener.requestError(resultCode, fullDebugLog);
	}

	@Override
	protected void onTaskFinished() {
		listener.requestEnd();
	}

	protected UserOAuthData doLogin() throws HttpException {
		LoginByDynamicKeyParam param = new LoginByDynamicKeyParam(context);
		// The device number, UUID and MAC address are read from the device on each call through
		// Utils.
		param.setDeviceno(Utils.getIMEI(context));
		param.setFlUuid(Utils.getUUID(context));
		// Both fields are sent as empty strings rather than left unset.
		param.setIdfa("");
		param.setIdfv("");
		param.setSessionId(sessionId);
		param.setKey(encryptKey);
		param.setMac(Utils.getLocalMacAddress(context));
		param.setUsername(username);
		param.setUserpassword(userpassword);
		param.setRef(ref);
		param.setDi(LoginSignHelper.buildDeviceSignature(context));
		// Type "1" and pos "3" are fixed for every login made by this task.
		param.setType("1");
		param.setPos("3");
		param.setVerificationCode(verificationCode);
		param.setApi("api.example/passport/mobileapi/v1/applogin/login");

		return VelronoBusiness.getInstance(context).loginByDm(param);
	}

	protected void deliverLoginResult(UserOAuthData result) {
		// No null check, so a null result reaches the listener unchanged.
		listener.requestSuccess(result);
	}
}
