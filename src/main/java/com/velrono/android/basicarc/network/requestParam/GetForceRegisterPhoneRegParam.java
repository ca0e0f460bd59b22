/*
 * Builds the signed GET parameters for phone registration. These are the mobile number, npw, the
 * passcode sent as rand_code, the user password and a time value, plus a fixed c_aver and the
 * current gender. signRequest feeds the same keys and values to CertificationUtils, and the
 * returned signature is added as c_sign, so the two lists must be edited together. No POST body is
 * produced.
 */
package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;

import com.velrono.android.base.general.util.ParameterList;
import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.util.CertificationUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetForceRegisterPhoneRegParam  extends AbstractRequestParams{
	private long time;
	private String sn;
	private String passCode;
	private String phoneNum;
	private String ref;
	private String npw;
    private String password;
	
	public String getNpw() {
		return npw;
	}
	public void setNpw(String npw) {
		this.npw = npw;
	}
	public String getRef() {
		return ref;
	}
	public void setRef(String ref) {
		this.ref = ref;
	}
	public String getPhoneNum() {
		return phoneNum;
	}
	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
	public String getPassCode() {
		return passCode;
	}
	public void setPassCode(String passCode) {
		this.passCode = passCode;
	}
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public String getSn() {
		return sn;
	}
	public void setSn(String sn) {
		this.sn = sn;
	}
	public String getPassword() {
        return password;
    }
	public void setPassword(String password) {
        this.password = password;
    }
	public GetForceRegisterPhoneRegParam(Context context) {
		super(context);
	}
	
	/**
	 * The passcode field goes out under rand_code and password under userpassword; the key names
	 * here must match those in createGetRequestBundle or the signature will not cover what is
	 * sent. IllegalAccessException and RuntimeException are caught, printed and turned into a null
	 * result.
	 */
	private final String signRequest(){
		ParameterList plist = new ParameterList();
		plist.put("c_aver", "3.0");
		plist.put("gender",String.valueOf(GenderManager.getInstance().getGender()));
		plist.put("mobile",this.getPhoneNum());
		plist.put("app_ref",this.getRef());
		plist.put("npw",this.getNpw());
        plist.put("rand_code", getPassCode());
        plist.put("userpassword", getPassword());
		plist.put("t",String.valueOf(this.getTime()));
		try {
			return CertificationUtils.getInstance(context).signRequest(plist);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected Map<String, String> createGetRequestBundle() {
		Map<String, String> map = new LinkedHashMap<>();
		map.put("c_aver", "3.0");
		// Gender is read from the GenderManager singleton here and again inside signRequest, so
		// both see the same value only if it does not change between the two reads.
		map.put("gender",String.valueOf(GenderManager.getInstance().getGender()));
		map.put("mobile",this.getPhoneNum());
		map.put("app_ref",this.getRef());
		map.put("npw",this.getNpw());
		map.put("rand_code", getPassCode());
        map.put("userpassword", getPassword());
		map.put("t",String.valueOf(this.getTime()));
		
		// A null signature is still put, as a null value.
		map.put("c_sign",signRequest());
        
        return map;
	}

	@Override
	protected Bundle createPostRequestBundle() {
		return null;
	}
}
