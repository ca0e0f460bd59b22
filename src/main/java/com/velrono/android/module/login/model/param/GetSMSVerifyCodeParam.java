/*
 * Builds the signed, encrypted request tied to an SMS verification code. The query map carries
 * sid, src, v, gender and devid. The body carries sid, mobile, country_code, pos, type, a computed
 * di, flua and an optional verification_code. LoginSignHelper.signParams is applied to the body
 * and its result is added as sn, then LoginSignHelper.encryptParams encrypts everything under
 * encryptKey into fl. The setters must be called before the bundles are built, because the getters
 * are read at that moment.
 */
package com.velrono.android.module.login.model.param;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.network.http.NetworkUtils;
import com.velrono.android.basicarc.network.requestParam.AbstractRequestParams;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.exlibs.VelronoApiHelper;
import com.velrono.android.module.login.LoginSignHelper;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetSMSVerifyCodeParam extends AbstractRequestParams {
	private String phoneNum;
	private String type;
	private String sessionId;
	private String pos;
	private String verificationCode;
	private String encryptKey;
	private String di;
	private String countryCode;

	private String sn;

	public GetSMSVerifyCodeParam(Context context) {
		super(context);
	}

	@Override
	protected Map<String, String> createGetRequestBundle() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("sid", getSessionId());
		params.put("src", String.valueOf(VelronoConfig.FLAG_SRC_ANDROID));
		params.put("v", VelronoConfig.APP_VERSION_CODE);
		params.put("gender", String.valueOf(GenderManager.getInstance().getGender()));
		// devid comes from VelronoApiHelper at build time and appears in the query map, not in the
		// body.
		params.put("devid", VelronoApiHelper.getInstance().getDeviceId());
		return params;
	}

	@Override
	protected Bundle createPostRequestBundle() {
		// Insertion order is preserved and fixes the entry order handed to LoginSignHelper.signParams.
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("sid", getSessionId());
		params.put("mobile", getPhoneNum());
		params.put("country_code", getCountryCode());
		params.put("pos", getPos());
		params.put("type", getType());
		// The body's di is computed here from the context by LoginSignHelper.buildDeviceSignature
		// each time the bundle is built, not read through getDi.
		params.put("di", LoginSignHelper.buildDeviceSignature(context));
		params.put("flua", NetworkUtils.getVelronoUserAgent());
		// TextUtils.isEmpty is true for both null and "", so either one leaves verification_code
		// out completely, and the key is then absent from the sn input and from fl. For example,
		// with "1234" set, sn covers eight entries; without it, sn covers seven.
		if (!TextUtils.isEmpty(getVerificationCode())) {
			params.put("verification_code", getVerificationCode());
		}
		// sn must be added after the optional code so that sn covers it, and before encryption so
		// that fl contains sn.
		params.put("sn", LoginSignHelper.signParams(params));
		String result = LoginSignHelper.encryptParams(getEncryptKey(), params);
		Bundle param = new Bundle();
		param.putString("fl", result);
		return param;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getPos() {
		return pos;
	}

	public void setPos(String pos) {
		this.pos = pos;
	}

	public String getSessionId() {
		return sessionId;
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

	public String getEncryptKey() {
		return encryptKey;
	}

	public void setEncryptKey(String key) {
		this.encryptKey = key;
	}

	public String getDi() {
		return di;
	}

	public void setDi(String di) {
		this.di = di;
	}
}
