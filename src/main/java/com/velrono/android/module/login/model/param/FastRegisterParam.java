/*
 * Builds a signed, encrypted request from a phone number, its country code and the related codes.
 * The query map carries sid, src, v and gender. The body carries sid, mobile, country_code, type,
 * pos, rand_code, di and flua. LoginSignHelper.signParams is applied to those entries and its
 * result is added as sn, then LoginSignHelper.encryptParams encrypts the whole map under
 * encryptKey into fl. The getters are read when the bundles are built, so the setters must be
 * called first; an unset field goes into the map as a null value.
 */
package com.velrono.android.module.login.model.param;

import android.content.Context;
import android.os.Bundle;

import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.network.http.NetworkUtils;
import com.velrono.android.basicarc.network.requestParam.AbstractRequestParams;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.module.login.LoginSignHelper;

import java.util.LinkedHashMap;
import java.util.Map;

public class FastRegisterParam extends AbstractRequestParams {
	private String countryCode;
	private String phoneNum;
	private String smsVerifyCode;
	private String sessionId;
	private String pos;
	private String randCode;
	private String di;
	private String sn;
	private String encryptKey;
	private String type;

	public FastRegisterParam(Context context) {
		super(context);
	}

	@Override
	protected Map<String, String> createGetRequestBundle() {

		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("sid", getSessionId());
		params.put("src", String.valueOf(VelronoConfig.FLAG_SRC_ANDROID));
		params.put("v", VelronoConfig.APP_VERSION_CODE);
		// Gender is read at build time and converted with String.valueOf, so the query always
		// carries the current setting.
		params.put("gender", String.valueOf(GenderManager.getInstance().getGender()));
		return params;
	}

	@Override
	protected Bundle createPostRequestBundle() {
		// The order of these puts is kept by LinkedHashMap and fixes what LoginSignHelper.signParams receives.
		// Unlike the account binding params, sid stays in the body.
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("sid", getSessionId());
		params.put("mobile", getPhoneNum());
		params.put("country_code", getCountryCode());
		params.put("type", getType());
		params.put("pos", getPos());
		params.put("rand_code", getRandCode());
		params.put("di", getDi());
		// flua is taken from NetworkUtils.getVelronoUserAgent when the bundle is built and is put
		// in before sn is computed, so sn covers it.
		params.put("flua", NetworkUtils.getVelronoUserAgent());

		// sn is computed over the eight entries above, in insertion order, and added as the ninth.
		// sid is not removed here, so it appears in both the query map and the encrypted body.
		params.put("sn", LoginSignHelper.signParams(params));
		// Encrypted through LoginSignHelper.encryptParams with the key, not through CommonDecryptUtil, and posted
		// as fl.
		String result = LoginSignHelper.encryptParams(getEncryptKey(), params);
		Bundle param = new Bundle();
		param.putString("fl", result);
		return param;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setSmsVerifyCode(String smsVerifyCode) {
		this.smsVerifyCode = smsVerifyCode;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public String getSmsVerifyCode() {
		return smsVerifyCode;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getPos() {
		return pos;
	}

	public void setPos(String pos) {
		this.pos = pos;
	}

	public String getRandCode() {
		return randCode;
	}

	public void setRandCode(String randCode) {
		this.randCode = randCode;
	}

	public String getDi() {
		return di;
	}

	public void setDi(String di) {
		this.di = di;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getEncryptKey() {
		return encryptKey;
	}

	public void setEncryptKey(String key) {
		this.encryptKey = key;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
