/*
 * Runs Taobao login through a web authorize page and checks the redirect sent back to
 * onAuthorizeCallBack. login() passes the authorize URL to ActivityHelper.goUrlInternal. The host
 * later supplies the redirect URL as pointValue, and receiveTaobaoCallback checks its signature
 * and hands a TOP AccessToken to an AuthorizeListener. That listener extracts user id, nickname
 * and expiry, then starts LoginUnionTask with a "taobao" token, whose result reaches the login
 * callback.
 */
package com.velrono.android.basicarc.controller.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.util.ActivityHelper;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;
import com.taobao.top.android.TOPUtils;
import com.taobao.top.android.TopAndroidClient;
import com.taobao.top.android.api.WebUtils;
import com.taobao.top.android.auth.AccessToken;
import com.taobao.top.android.auth.AuthError;
import com.taobao.top.android.auth.AuthException;
import com.taobao.top.android.auth.AuthorizeListener;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;

public class  TaobaoUnionLogin extends AbstractLoginController {
	private static final String OAUTH_CLIENT_ID = "client_id";
	private static final String OAUTH_REDIRECT_URI = "redirect_uri";

	public TaobaoUnionLogin(Context context, LoginParams loginParams) {
		super(context, loginParams);
	}

	@Override
	public void login() {
		// response_type=token asks for the token in the redirect fragment, which
		// receiveTaobaoCallback parses.
		String URL = "https://oauth.taobao.com/authorize?response_type=token&client_id=" + VelronoConfig.TAOBAO_APP_ID_UNION_LOGIN + "&state=&view=wap";
		try {
			// Needs an Activity context; any exception, including a failed cast, is swallowed and
			// login has no effect.
			ActivityHelper.createInstance((Activity) context).goUrlInternal(URL, context.getString(R.string.taobao_login), "");
		} catch (Exception e) {

		}
	}

	@Override
	public void login(String httpReferer) {
	}

	@Override
	public void login(String httpReferer, AbstractController.IAdapter<com.velrono.android.basicarc.model.bean.AccessToken> listener) {
	}

	@Override
	public void onAuthorizeCallBack(int requestCode, int resultCode, Intent data, String pointValue) {
		// A null or empty redirect URL is ignored; the request and result codes are not used.
		if (!TextUtils.isEmpty(pointValue)) {
			receiveTaobaoCallback(Uri.parse(pointValue));
		}
	}

	@Override
	public void getNickName(final com.velrono.android.basicarc.model.bean.AccessToken token, String Md5Token,
			final AbstractController.IAdapter<com.velrono.android.basicarc.model.bean.AccessToken> Listener) {

	}

	/**
	 * Builds a GET authorize URL from the primary TOP client's protocol params plus client id,
	 * redirect URI and a random "rand" value; an IOException is rethrown as RuntimeException.
	 */
	public String getTaobaoAuthorizeStr() throws IllegalArgumentException, RuntimeException {
		if (context == null) {
			throw new IllegalArgumentException("activity must not null.");
		}
		TopAndroidClient client = Utils.getTopAndroidClientPrimary(context);
        Map<String, String> params = client.getProtocolParams();
        params.put(OAUTH_CLIENT_ID, client.getAppKey());
        params.put(OAUTH_REDIRECT_URI, client.getRedirectURI());
        params.put("rand", String.valueOf(new Random().nextInt()));
        try {
			URL url = WebUtils.buildGetUrl(client.getEnv().getAuthUrl(),
					params, null);
			return url.toString();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
	}

	protected void receiveTaobaoCallback(Uri uri) {
		String error = uri.getQueryParameter("error");
		// A new listener per callback; every outcome ends either in onUnionLoginError or in a
		// started LoginUnionTask.
		AuthorizeListener authorizeListener = getAuthorizeListener();
		if (error == null) {
			String topParams = uri.getFragment();
			String[] params = topParams.split("&");
			// Same signature scheme as TaobaoAuth: keys sorted case-insensitively, each key
			// followed by its URL-encoded value, with the secret before and after.
			Arrays.sort(params, String.CASE_INSENSITIVE_ORDER);

			Bundle bundle = new Bundle();
			StringBuffer sign = new StringBuffer();
			sign.append(VelronoConfig.TAOBAO_SECRET);
			for (String str : params) {
				String[] ss = str.split("=");
				if (ss == null || ss.length != 2) {
					continue;
				}
				if (!ss[0].equals("top_sign")) {
					try {
						sign.append(ss[0]);
						sign.append(URLEncoder.encode(ss[1], "utf-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				bundle.putString(ss[0], ss[1]);
			}
			sign.append(VelronoConfig.TAOBAO_SECRET);
			String signStr;
			try {
				signStr = Utils.getMD5Str(sign.toString()).toUpperCase();
				String topSignStr = bundle.getString("top_sign");
				// A missing top_sign throws NullPointerException here, and the catch below reports
				// it as "callback parse error".
				if (topSignStr.equals(signStr)) {
					authorizeListener.onComplete(TOPUtils
							.convertToAccessToken(bundle));
				} else {
					AuthError err = new AuthError();
					err.setError("sign mismatch");
					authorizeListener.onError(err);
				}
			} catch (Exception e) {
				e.printStackTrace();
				AuthError err = new AuthError();
				err.setError("callback parse error");
				authorizeListener.onError(err);
			}
		} else {
			String error_description = uri
					.getQueryParameter("error_description");
			AuthError e = new AuthError();
			e.setError(error);
			e.setErrorDescription(error_description);
			authorizeListener.onError(e);
		}

	}

	private AuthorizeListener getAuthorizeListener() {
		return new AuthorizeListener() {
			// Set by onComplete from the token's additional information.
			String id, nick;
			String nickname;
			String r2_expires;
			String token;
			@Override
			public void onAuthException(AuthException authexception) {
				onUnionLoginError(0,authexception.getMessage());
			}

			@Override
			public void onError(AuthError autherror) {
				onUnionLoginError(0,autherror.getError());
			}

			@Override
			public void onComplete(com.taobao.top.android.auth.AccessToken token) {
				// With no context no task can start, so the flow fails through onError and then
				// onUnionLoginError.
				if(context == null) {
					AuthError e = new AuthError();
					e.setError("context is null");
					onError(e);
					return;
				}

				//subid存在的话取subid，否则是普通账号，取taobaoid
				id = (String) token.getAdditionalInformation().get("sub_taobao_user_id");
				if(id == null )
					id = (String) token.getAdditionalInformation().get("taobao_user_id");

				// The nickname uses the same sub-account-first fallback as the id.
				nick = (String) token.getAdditionalInformation().get("sub_taobao_user_nick");
				if(nick == null)
					nick = (String) token.getAdditionalInformation().get("taobao_user_nick");
				// r2_expires_in is in seconds, e.g. "3600" gives an expiry of now + 3,600,000 ms;
				// if it is missing, parseLong throws.
				r2_expires = (String) token.getAdditionalInformation().get("r2_expires_in");
				this.token = token.getValue();
				// Builds the app's AccessToken from the user id, the TOP token value, the absolute
				// expiry, type "taobao" and the nick, then sends it to the server through
				// LoginUnionTask.
				mLoginUnionTask = new LoginUnionTask(context, new com.velrono.android.basicarc.model.bean.AccessToken(id,this.token, Long.parseLong(r2_expires)*1000+VelronoUtils.getCurrentTimeMillis(),"taobao",nick));
				mLoginUnionTask.execute2();

			}
		};
	}
}
