/*
 * Builds the signed GET parameters for a phone-number check in a forced-registration flow. The
 * same values are written twice: once into a ParameterList that CertificationUtils signs, and once
 * into the outgoing map, which then receives the signature under c_sign. The two lists must hold
 * the same keys and values, so a parameter added to one must be added to the other. Verification
 * fields are included only when a VerifyFeed has been set.
 */
package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;

import com.velrono.android.base.general.util.ParameterList;
import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.util.CertificationUtils;
import com.velrono.android.basicarc.util.VerifyHelper;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetForceRegisterCheckPhoneNumParam extends AbstractRequestParams{
	private long time;
	private String sn;
	private String PhoneNum;
	private String ref;
    /**
     * Optional; when null, the three verify keys are left out of both the signed list and the map.
     */
    private VerifyHelper.VerifyFeed verifyFeed;
	
	public void setVerifyFeed(VerifyHelper.VerifyFeed verifyFeed) {
        this.verifyFeed = verifyFeed;
    }
	
	public VerifyHelper.VerifyFeed getVerifyFeed() {
        return verifyFeed;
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
	public String getPhoneNum() {
		return PhoneNum;
	}
	public void setPhoneNum(String phoneNum) {
		PhoneNum = phoneNum;
	}
	public String getRef() {
		return ref;
	}
	public void setRef(String ref) {
		this.ref = ref;
	}
	public GetForceRegisterCheckPhoneNumParam(Context context) {
		super(context);
	}
	
	/**
	 * Mirrors createGetRequestBundle field for field so the signature matches the sent values. If
	 * signing throws an IllegalAccessException or a RuntimeException, the stack trace is printed
	 * and null is returned.
	 */
	private String signRequest(){
		ParameterList plist = new ParameterList();
		plist.put("c_aver", "3.0");
		plist.put("gender",String.valueOf(GenderManager.getInstance().getGender()));
		plist.put("mobile",this.getPhoneNum());
        plist.put("t",String.valueOf(this.getTime()));
		plist.put("app_ref",this.getRef());
        
        if (verifyFeed != null) {
            plist.put("verification_code", verifyFeed.getCode());
            plist.put("verify_flag", verifyFeed.getFlag());
            plist.put("verify_global", verifyFeed.getGlobal());
        }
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
        // time is a long that defaults to 0 and is sent as its decimal string, so an unset time
        // gives "0".
        map.put("t",String.valueOf(this.getTime()));
		map.put("app_ref",this.getRef());
        
        if (verifyFeed != null) {
            map.put("verification_code", verifyFeed.getCode());
            map.put("verify_flag", verifyFeed.getFlag());
            map.put("verify_global", verifyFeed.getGlobal());
        }
		
		// Put last, after the signed values, so c_sign is not itself part of what was signed; a
		// failed signing leaves a null value here.
		map.put("c_sign",signRequest());
        
        return map;
	}
	@Override
	protected Bundle createPostRequestBundle() {
		return null;
	}
}
