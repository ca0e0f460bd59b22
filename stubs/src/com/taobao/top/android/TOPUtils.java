/*
 * Stand-in for the Taobao Open Platform (TOP) Android OAuth client, which is not served here and is a
 * sign-in service that is not rebuilt: only the members that the app calls.
 */
package com.taobao.top.android;

import android.os.Bundle;

import com.taobao.top.android.auth.AccessToken;

import java.util.HashMap;
import java.util.Map;

public class TOPUtils {
    /** The token of an OAuth answer: every value of the answer is kept as additional information. */
    public static AccessToken convertToAccessToken(Bundle values) {
        Map<String, Object> info = new HashMap<>();
        for (String key : values.keySet()) {
            info.put(key, values.get(key));
        }
        return new AccessToken(values.getString("access_token"), info);
    }
}
