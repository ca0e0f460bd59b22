/*
 * Gets a QQ access token through the Tencent SDK and feeds it into the union-login flow. With
 * nobindMail, login() routes the token through QQTokenImplement, which fetches the nickname via
 * getUserInfo; QQNickNameImplement then starts LoginUnionTask. Without nobindMail, the token goes
 * straight to LoginUnionTask. A valid existing SDK session is logged out before logging in again.
 * The host activity must forward its activity result to onAuthorizeCallBack so the SDK can deliver
 * the response to loginListener.
 */
package com.velrono.android.basicarc.controller.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.model.bean.AccessToken;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.basicarc.util.exlibs.TencentOpenApiHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class QQUnionLogin extends AbstractLoginController {
	private static final String SCOPE = "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,"
			+ "add_share,add_topic,list_album,upload_pic,add_album,set_user_face,"
			+ "get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo";

	/**
	 * Rebuilt on every login call and reused by onAuthorizeCallBack; it is null until login runs,
	 * and the callback is ignored while it is null.
	 */
	private IUiListener loginListener;
	/**
	 * A weak reference, so this controller does not keep the activity alive; if the activity is
	 * gone, login only logs an error.
	 */
	private WeakReference<Activity> mWrLoginActivity;

	public QQUnionLogin(Context context, LoginParams loginParams) {
		super(context, loginParams);
		// Casts context, so this constructor needs an Activity context or it throws
		// ClassCastException.
		mWrLoginActivity = new WeakReference<Activity>((Activity) context);
	}


	public QQUnionLogin(Context context, LoginParams loginParams, Activity activity) {
		super(context, loginParams);
		mWrLoginActivity = new WeakReference<Activity>(activity);
	}

	@Override
	public void login() {
		VelronoApplication.goOutApp = true;
		if(mLoginParams.isNobindMail()){
			login(null, new QQTokenImplement());
		}else {
			login(null);
		}
	}

	@Override
	public void login(String httpReferer) {
		login(httpReferer, null);
	}

	@Override
	public void login(String httpReferer, AbstractController.IAdapter<AccessToken> listener) {

		// Without a context no SDK helper can be obtained, so login returns without any callback.
		if(context == null) {
			return;
		}

		// The outer listener picks the route: a non-null listener receives the token through
		// requestSuccess, and a null one starts LoginUnionTask directly.
		loginListener = new QQTokenBaseUIListener(listener){
			@Override
			protected void doComplete(JSONObject values) {
				String token = null, expires = null, openId = null;
				// A missing key stops the reads; the null check below then skips creating a token.
				try {
					token = values.getString("access_token");
					expires = values.getString("expires_in");
					openId = values.getString("openid");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (token != null && expires != null && openId != null) {
					// expires_in is in seconds and becomes an absolute time in milliseconds, e.g.
					// "7200" gives now + 7,200,000 ms; a non-numeric value makes parseLong throw.
					AccessToken accessToken = new AccessToken(openId, token,
							VelronoUtils.getCurrentTimeMillis() + Long.parseLong(expires) * 1000,
							"qq");
					if(listener != null){
						listener.requestSuccess(accessToken);
					} else {
						mLoginUnionTask = new LoginUnionTask(context, accessToken);
						mLoginUnionTask.execute2();
					}
				}
			}
		};

		// Both branches start the SDK login; the only difference is that a valid session is logged
		// out first so a new token is requested.
		boolean isLogin = TencentOpenApiHelper.getInstance(context).isSessionValid();
		if (!isLogin) {
			Activity activity = mWrLoginActivity.get();
			if (activity != null) {
				TencentOpenApiHelper.getInstance(context).login(activity, SCOPE, loginListener);
			} else {
				VelronoLog.e("Velrono", "QQ mWrLoginActivity.get() is null");
			}
		} else {
			TencentOpenApiHelper.getInstance(context).logout(context);
			Activity activity = mWrLoginActivity.get();
			if (activity != null) {
				TencentOpenApiHelper.getInstance(context).login(activity, SCOPE, loginListener);
			} else {
				VelronoLog.e("Velrono", "QQ mWrLoginActivity.get() is null");
			}
		}
	}

	@Override
	public void getNickName(final AccessToken accessToken, String Md5Token,
							final AbstractController.IAdapter<AccessToken> Listener) {
		// The nickname listener writes the nickname into the token and saves it, then either
		// passes it to Listener or completes the union login.
		QQNameBaseUIListener listener = new QQNameBaseUIListener(accessToken,Listener);
		TencentOpenApiHelper.getInstance(context).getUserInfo(listener);
	}

	@Override
	public void onAuthorizeCallBack(int requestCode, int resultCode, Intent data,
			String pointValue) {
		if(loginListener != null) {
			// The SDK parses the forwarded activity result and calls loginListener; pointValue is
			// not used here.
			Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
		}
	}

	/**
	 * Used on the nobindMail route: receives the raw token and chains to the nickname lookup, with
	 * QQNickNameImplement as the next step.
	 */
	private class QQTokenImplement implements AbstractController.IAdapter<AccessToken> {
		@Override
		public void requestStart() {

		}

		@Override
		public void requestSuccess(AccessToken token) {
			getNickName(token, null, new QQNickNameImplement());
		}

		@Override
		public void requestError(int errorCode, String msg) {
			VelronoToast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void requestEnd() {

		}

	}

	/**
	 * Base SDK listener that rejects null or empty JSON responses and maps SDK errors and cancels
	 * to requestError. Subclasses handle non-empty JSON in doComplete. When qqlistener is null,
	 * errors are not reported anywhere.
	 */
	private class QQTokenBaseUIListener implements IUiListener {

		private AbstractController.IAdapter<AccessToken> qqlistener;

		public QQTokenBaseUIListener(AbstractController.IAdapter<AccessToken> listener) {
			this.qqlistener = listener;
		}

		@Override
		public void onComplete(Object response) {
			if (null == response) {
				if (qqlistener != null) {
					qqlistener.requestError(1, "返回为空");
				}
				return;
			}
			// Assumes the SDK delivers a JSONObject; any other type would throw
			// ClassCastException.
			JSONObject jsonResponse = (JSONObject) response;
			if (null != jsonResponse && jsonResponse.length() == 0) {
				if (qqlistener != null) {
					qqlistener.requestError(1, "返回为空");
				}
				return;
			}
			doComplete((JSONObject) response);
		}

		protected void doComplete(JSONObject values) {

		}

		@Override
		public void onError(UiError e) {
			if (qqlistener != null) {
				qqlistener.requestError(0, e.errorDetail);
			}
		}

		@Override
		public void onCancel() {
			if (qqlistener != null) {
				qqlistener.requestError(1, "user cancel");
			}
		}
	}

	/**
	 * Last step of the nobindMail route: once the nickname is set, it starts LoginUnionTask
	 * through startUnionLoginTask.
	 */
	private class QQNickNameImplement implements AbstractController.IAdapter<AccessToken> {
		@Override
		public void requestStart() {

		}

		@Override
		public void requestSuccess(AccessToken token) {
			startUnionLoginTask(token);
		}

		@Override
		public void requestError(int errorCode, String msg) {
			VelronoToast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void requestEnd() {

		}

	}

	/**
	 * Handles the getUserInfo response. A non-null listener receives the success or the error.
	 * Without one, the union flow is completed, failed or just ended directly.
	 */
	private class QQNameBaseUIListener implements IUiListener {

		private AbstractController.IAdapter<AccessToken> listener;
		private AccessToken mToken;
		public QQNameBaseUIListener(AccessToken accessToken, AbstractController.IAdapter<AccessToken> Listener) {
			listener = Listener;
			mToken = accessToken;
		}

		@Override
		public void onComplete(Object response) {
			doComplete((JSONObject) response);
		}

		protected void doComplete(JSONObject values) {
			// optString does not throw when "nickname" is absent, so the token is still saved and
			// passed on.
			mToken.nickName = values.optString("nickname");
			VelronoPerference.saveUserLoginData(context, mToken,
					"qq", mToken.nickName);
			if(listener != null){
				listener.requestSuccess(mToken);
				return;
			}
			onUnionLoginComplete(mToken);
		}

		@Override
		public void onError(UiError e) {
			if (listener != null) {
				listener.requestError(0, e.errorMessage);
				return;
			}
			onUnionLoginError(e.errorCode, e.errorMessage);
		}

		@Override
		public void onCancel() {
			if (listener != null) {
				listener.requestError(0, "用户取消");
				return;
			}
			// A cancel without a listener only fires onLoginEnd; onLoginFailed is not called.
			onUnionLoginEnd();
		}
	}


}
