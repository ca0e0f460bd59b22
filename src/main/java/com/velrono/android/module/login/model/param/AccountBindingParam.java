/*
 * Builds the request that binds a third-party login to an account. The setters fill the fields,
 * and createGetRequestBundle puts sid in the query map. createPostRequestBundle signs the body
 * fields with LoginSignHelper.signParams, drops sid, encrypts the rest with CommonDecryptUtil
 * under encryptKey, and posts the result as the single fl entry. Both bundle methods read the
 * fields when they run, so every setter, setEncryptKey included, has to be called before the
 * bundles are built.
 */
package com.velrono.android.module.login.model.param;

import android.os.Bundle;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.network.requestParam.AbstractCommonServerParams;
import com.velrono.android.basicarc.util.CommonDecryptUtil;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.module.login.LoginSignHelper;

import java.util.LinkedHashMap;
import java.util.Map;

public class AccountBindingParam extends AbstractCommonServerParams {

	private String sid;
	private String openid;
	private String accessToken;
	private String type;
	private String username;
	private String avatar;
	private String di;
	private String encryptKey;

	public AccountBindingParam() {
		super(VelronoApplication.instance);
		// The endpoint is fixed at construction, so each instance always targets the union bind
		// API.
		setApi("https://api.example/passport/mobileapi/v1/union/bind");
	}

	@Override
	protected Map<String, String> createGetRequestBundle() {

		Map<String, String> requestParams = new LinkedHashMap<String, String>();
		requestParams.put("sid", sid);

		return requestParams;
	}

	@Override
	protected Bundle createPostRequestBundle() {
		// LinkedHashMap keeps insertion order, so the order of these puts fixes the order of
		// entries that LoginSignHelper.signParams and encryptParams see.
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("sid", sid);
		params.put("openid", openid);
		params.put("access_token", accessToken);
		params.put("type", type);
		params.put("username", username);
		params.put("avatar", avatar);
		// Gender comes from GenderManager when the body is built rather than from a field, so it
		// reflects the setting at that moment; the + "" turns it into a string.
		params.put("gender", GenderManager.getInstance().getGender() + "");
		params.put("di", di);
		// sn is computed while sid is still in the map, so sid counts toward sn even though the
		// next line removes it from the encrypted body; swapping the two lines would change sn.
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

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setDi(String di) {
		this.di = di;
	}

	public void setEncryptKey(String encryptKey) {
		this.encryptKey = encryptKey;
	}
	
	/**
	 * src and v are supplied through this base-class hook, not by either bundle method here.
	 */
	@Override
	protected void fillCommonParams(Map<String, String> params) {
		params.put("src", String.valueOf(VelronoConfig.FLAG_SRC_ANDROID));
		params.put("v", VelronoConfig.APP_VERSION_CODE);
	}
	
}
