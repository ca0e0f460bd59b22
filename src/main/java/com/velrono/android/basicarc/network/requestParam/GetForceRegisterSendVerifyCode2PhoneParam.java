/*
 * Builds the signed GET parameters for asking that a verification code be sent to a phone number
 * during forced registration. Position and step are ints sent as decimal strings, alongside the
 * mobile number, app_ref, time and the fixed c_aver and gender values. signRequest signs a
 * ParameterList with the same entries, and the result is appended as c_sign. No POST body is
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

public class GetForceRegisterSendVerifyCode2PhoneParam extends AbstractRequestParams {
	private long time;
	private int step;
	private int position;
	private String phoneNum;
	private String ref;
	
	
	public String getRef() {
		return ref;
	}
	public void setRef(String ref) {
		this.ref = ref;
	}
	public String getPhoneNum() {
		return phoneNum;
	}
	/**
	 * Named setPhone rather than setPhoneNum, though it fills the field that getPhoneNum reads.
	 */
	public void setPhone(String phoneNum) {
		this.phoneNum = phoneNum;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public int getStep() {
		return step;
	}
	public void setStep(int step) {
		this.step = step;
	}
	
	public GetForceRegisterSendVerifyCode2PhoneParam(Context context) {
		super(context);
	}
	
	/**
	 * Same entries and values as createGetRequestBundle, in the same order; a signing
	 * IllegalAccessException or RuntimeException is printed and null is returned.
	 */
	private String signRequest(){
		ParameterList plist = new ParameterList();
		plist.put("c_aver", "3.0");
		plist.put("gender",String.valueOf(GenderManager.getInstance().getGender()));
		plist.put("mobile",this.getPhoneNum());
		plist.put("pos",String.valueOf(this.getPosition()));
		plist.put("app_ref",this.getRef());
		
		plist.put("step",String.valueOf(this.getStep()));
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
		map.put("gender",String.valueOf(GenderManager.getInstance().getGender()));
		map.put("mobile",this.getPhoneNum());
		// Unset ints default to 0, so pos and step go out as "0" unless they are set.
		map.put("pos",String.valueOf(this.getPosition()));
		map.put("app_ref",this.getRef());
		
		map.put("step",String.valueOf(this.getStep()));
		map.put("t",String.valueOf(this.getTime()));
		
		// The signature is computed over the same values as the entries above, not over c_sign
		// itself.
		map.put("c_sign",signRequest());
        
        return map;
	}
	
	@Override
	protected Bundle createPostRequestBundle() {
		return null;
	}
}
