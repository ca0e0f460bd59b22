/*
 * Stand-in for the Taobao Open Platform (TOP) Android OAuth client, which is not served here and is a
 * sign-in service that is not rebuilt: only the members that the app calls.
 */
package com.taobao.top.android.auth;

import java.util.Map;

public class AccessToken {
    private final String mValue;
    private final Map<String, Object> mAdditionalInformation;

    public AccessToken(String value, Map<String, Object> additionalInformation) {
        mValue = value;
        mAdditionalInformation = additionalInformation;
    }

    public String getValue() {
        return mValue;
    }

    public Map<String, Object> getAdditionalInformation() {
        return mAdditionalInformation;
    }
}
