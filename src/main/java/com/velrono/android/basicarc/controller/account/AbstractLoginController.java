/*
 * Drives third-party union login. Subclasses get an AccessToken from a provider SDK. A
 * LoginUnionTask then sends that token to the account server, and the outcome goes to the
 * LoginCallBack held in LoginParams. When the server reports an unregistered user, the task either
 * starts a RegUnionWithNoMail registration task or asks the subclass for a nickname, depending on
 * the nobindMail configuration flag. Both background tasks report start, end, success and error
 * through the shared onUnionLogin methods. The tasks are kept in fields so onDestroy can cancel
 * them, and each onUnionLogin method does nothing when LoginParams carries no callback.
 */
package com.velrono.android.basicarc.controller.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.model.bean.AccessToken;
import com.velrono.android.basicarc.model.bean.UserLoginData;
import com.velrono.android.basicarc.model.bean.UserOAuthData;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.network.requestParam.LoginUnionParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.Utils;

public abstract class AbstractLoginController {
    protected Context context;
    protected LoginParams mLoginParams;

    /**
     * Holds the most recently started union-login task; each start replaces it, and onDestroy
     * cancels it.
     */
    protected LoginUnionTask mLoginUnionTask;
    /**
     * Holds the most recent no-mail registration task, created only from LoginUnionTask's error
     * path.
     */
    protected RegUnionWithNoMail mRegUnionWithNoMail;

    public AbstractLoginController(Context context, LoginParams loginParams) {
        this.context = context;
        mLoginParams = loginParams;
    }

    public abstract void login();

    public abstract void login(String httpReferer);

    public abstract void login(String httpReferer,
                               AbstractController.IAdapter<AccessToken> listener);

    public abstract void onAuthorizeCallBack(int requestCode, int resultCode,
                                             Intent data, String url);

    /**
     * Keeps the task in mLoginUnionTask so that onDestroy can cancel it, then starts it.
     */
    public void startUnionLoginTask(AccessToken token) {
        this.mLoginUnionTask = new LoginUnionTask(context, token);
        this.mLoginUnionTask.execute2();
    }

    /**
     * Reached when the server reported an unregistered user and no automatic registration ran; the
     * token is passed on unchanged.
     */
    public void onUnionLoginComplete(AccessToken token) {
        if (null != mLoginParams.getLoginCallBack()) {
            mLoginParams.getLoginCallBack().onUnionLoginComplete(token);
        }
    }

    /**
     * Server failures, SDK errors, cancels and Taobao sign mismatches all end here, wrapped as a
     * LoginResult with code and message.
     */
    public void onUnionLoginError(int code, String msg) {
        if (null != mLoginParams.getLoginCallBack()) {
            LoginResult mLoginResult = new LoginResult();
            mLoginResult.setErrorCode(code);
            mLoginResult.setErrorMsg(msg);
            mLoginParams.getLoginCallBack().onLoginFailed(mLoginResult);
        }
    }

	public void onUnionLoginSuccess(UserOAuthData data) {
		if (null != mLoginParams.getLoginCallBack()) {
			LoginResult mLoginResult = new LoginResult();
			mLoginResult.setmUserOAuthData(data);
			mLoginParams.getLoginCallBack().onLoginSuccess(mLoginResult);
			// The saved username and password come from LoginParams; this runs after
			// onLoginSuccess and only when a callback is set.
			if(!TextUtils.isEmpty(mLoginParams.getUsername())){
				VelronoPerference.saveUserLoginData(context, new UserLoginData(
						mLoginParams.getUsername(), mLoginParams.getPwd()));

			}
		}
	}

	public void onUnionLoginStart() {
		if (null != mLoginParams.getLoginCallBack()) {
			mLoginParams.getLoginCallBack().onLoginStart();
		}
	}

	public void onUnionLoginEnd() {
		if (null != mLoginParams.getLoginCallBack()) {
			mLoginParams.getLoginCallBack().onLoginEnd();
		}
	}

    /**
     * Cancels the latest login task and the latest registration task.
     */
    public void onDestroy() {
        Utils.cancelTask(mLoginUnionTask);
        Utils.cancelTask(mRegUnionWithNoMail);

    }

    /**
     * LoginUnionTask calls this with a null Md5Token and a null listener for unregistered "qq" and
     * "sina" users.
     */
    public abstract void getNickName(final AccessToken token, String Md5Token, final AbstractController.IAdapter<AccessToken> Listener);

    /**
     * Posts the provider token to the unionLogin endpoint in getContent, then routes the result
     * through onSuccess or onAnyError to the shared callbacks.
     */
    public class LoginUnionTask extends FLGenericTask<UserOAuthData> {
        private AccessToken mToken;

        public LoginUnionTask(Context context, AccessToken token) {
            super(context);
            mToken = token;
        }

        @Override
        protected UserOAuthData getContent() throws HttpException {
            // Request fields map directly from the token: token value, provider type, openId, and
            // the nickname sent as username.
            LoginUnionParam loginParam = new LoginUnionParam(AbstractLoginController.this.context);
            loginParam.setOauth_token(mToken.token);
            loginParam.setType(mToken.type);
            loginParam.setOpenid(mToken.openId);
            loginParam.setUsername(mToken.nickName);
            loginParam.setApi("http://passport.example/passport/client/oauth/unionLogin");
            return VelronoApi.getInstance(AbstractLoginController.this.context).loginUnion(loginParam);
        }

        @Override
        protected void onSuccess(UserOAuthData rel) {
            // ctx is the Context given to the task; the token is saved before the success callback
            // runs.
            if (ctx != null) {
                VelronoPerference.saveUserLoginData(ctx, mToken, mToken.type, mToken.nickName);
            }
            onUnionLoginSuccess(rel);

        }

        @Override
        public void onAnyError(int errCode, String aExceptionMsg) {
            if (errCode == 40007 || errCode == 20007) { // 该用户是未注册用户，接着进行注册
                // With nobindMail set, the server registers the account directly; otherwise "qq"
                // and "sina" fetch a nickname first, and any other type hands the token back as
                // is.
                if (VelronoApplication.configResource.getGeneral().nobindMail) {
                    mRegUnionWithNoMail = new RegUnionWithNoMail(ctx, mToken);
                    mRegUnionWithNoMail.execute2();
                } else {
                    if (mToken.type.equals("qq") || mToken.type.equals("sina")) {
                        getNickName(mToken, null, null);
                    } else {
                        VelronoPerference.saveUserLoginData(AbstractLoginController.this.context, mToken, mToken.type, mToken.nickName);
                        onUnionLoginComplete(mToken);
                    }
                }
            } else {
                onUnionLoginError(errCode, aExceptionMsg);
            }
        }

        /**
         * The callback's onLoginStart and onLoginEnd wrap each task run.
         */
        @Override
        public void onTaskBegin() {
            onUnionLoginStart();
        }

        @Override
        protected void onTaskFinished() {
            onUnionLoginEnd();
        }
    }

    /**
     * Registers the provider account on the server without binding an email, sending nickname,
     * openId, token and type. Success is handled as in LoginUnionTask, but every error goes
     * straight to onUnionLoginError.
     */
    public class RegUnionWithNoMail extends FLGenericTask<UserOAuthData> {
        private AccessToken mToken;

        public RegUnionWithNoMail(Context context, AccessToken token) {
            super(context);
            mToken = token;
        }

        @Override
        protected UserOAuthData getContent() throws HttpException {
            return VelronoApi.getInstance(ctx).regUnionNobindMail(AbstractLoginController.this.context, mToken.nickName,
                    mToken.openId, mToken.token, mToken.type);
        }

        @Override
        protected void onSuccess(UserOAuthData rel) {
            if (ctx != null) {
                VelronoPerference.saveUserLoginData(ctx, mToken, mToken.type, mToken.nickName);
            }
            onUnionLoginSuccess(rel);
        }

        @Override
        public void onAnyError(int errCode, String aExceptionMsg) {
            onUnionLoginError(errCode, aExceptionMsg);
        }

        @Override
        public void onTaskBegin() {
            onUnionLoginStart();
        }

        @Override
        protected void onTaskFinished() {
            onUnionLoginEnd();
        }
    }

}
