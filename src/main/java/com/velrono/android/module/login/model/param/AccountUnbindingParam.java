/*
 * Builds the request that unbinds a third-party login, with the same steps as binding but with uid
 * added to the body and no avatar or gender. sid goes in the query map, while the body fields are
 * signed, stripped of sid, encrypted under encryptKey with CommonDecryptUtil and posted as fl. The
 * setters must run before the bundles are built.
 */
package com.velrono.android.module.login.model.param;

import android.os.Bundle;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.network.requestParam.AbstractCommonServerParams;
import com.velrono.android.basicarc.util.CommonDecryptUtil;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.module.login.LoginSignHelper;

import java.util.LinkedHashMap;
import java.util.Map;

public class AccountUnbindingParam extends AbstractCommonServerParams {

	private String sid;
	private String uid;
	private String openid;
	private String accessToken;
	private String type;
	private String username;
	private String di;
	private String encryptKey;

	public AccountUnbindingParam() {
		super(VelronoApplication.instance);
		// Fixes the target to the union unbind endpoint for the life of the instance.
		setApi("https://api.example/passport/mobileapi/v1/union/unbind");
	}

	@Override
	protected Map<String, String> createGetRequestBundle() {
		Map<String, String> requestParams = new LinkedHashMap<>();
		requestParams.put("sid", sid);

		return requestParams;
	}

	@Override
	protected void fillCommonParams(Map<String, String> params) {
		params.put("src", String.valueOf(VelronoConfig.FLAG_SRC_ANDROID));
		params.put("v", VelronoConfig.APP_VERSION_CODE);
	}

	@Override
	protected Bundle createPostRequestBundle() {
		// Insertion order matters here, because the ordered map is what LoginSignHelper.signParams and encrypt
		// receive.
		Map<String, String> params = new LinkedHashMap<>();
		params.put("sid", sid);
		params.put("uid", uid);
		params.put("openid", openid);
		params.put("access_token", accessToken);
		params.put("type", type);
		params.put("username", username);
		params.put("di", di);
		// Signing happens before sid is removed. For example, with every field set, sn is computed
		// over sid, uid, openid, access_token, type, username and di, while fl carries every one
		// of these except sid, plus sn.
		params.put("sn", LoginSignHelper.signParams(params));
		params.remove("sid");

		String result = CommonDecryptUtil.encrypt(encryptKey, params);
		Bundle postBundle = new Bundle();
		postBundle.putString("fl", result);

		return postBundle;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public void setAccessToken(String access_token) {
		this.accessToken = access_token;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setDi(String di) {
		this.di = di;
	}

	public void setEncryptKey(String key) {
		this.encryptKey = key;
	}

}
