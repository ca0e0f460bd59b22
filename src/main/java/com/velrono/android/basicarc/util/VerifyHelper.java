package com.velrono.android.basicarc.util;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The picture verification the server may ask for: what it asked is kept from the answers, and the
 * user's answer travels with the next request as a {@link VerifyFeed}.
 */
public class VerifyHelper {
    private static final String TAG = "VerifyHelper";

    private static volatile String sVerifyUrl;
    private static volatile String sVerifyFlag;

    /**
     * The user's answer to a verification: the code typed, the flag and the global token the server gave.
     */
    public static class VerifyFeed {
        private String code;
        private String flag;
        private String global;

        public VerifyFeed() {
        }

        public VerifyFeed(String code, String flag, String global) {
            this.code = code;
            this.flag = flag;
            this.global = global;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getGlobal() {
            return global;
        }

        public void setGlobal(String global) {
            this.global = global;
        }
    }

    /**
     * Reads a verification request out of an answer's data ("verification": {url, flag}), if any.
     */
    public static void dealVerify(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(data);
            JSONObject verification = object.optJSONObject("verification");
            if (verification != null) {
                sVerifyUrl = verification.optString("url", null);
                sVerifyFlag = verification.optString("flag", null);
                VelronoLog.d(TAG, "verification asked: " + sVerifyFlag);
            }
        } catch (Exception e) {
            // not an object: nothing asked
        }
    }

    public static String getVerifyUrl() {
        return sVerifyUrl;
    }

    public static String getVerifyFlag() {
        return sVerifyFlag;
    }
}
