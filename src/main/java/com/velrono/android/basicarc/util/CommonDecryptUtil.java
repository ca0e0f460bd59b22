/*
 * Builds request protection values from a parameter map. encrypt serialises the map to JSON with
 * Gson and encodes it with DES under the given key, returning null on any failure. signWithMD5
 * signs the map with MD5, and encryptKey derives a key by interleaving a secret with a salt.
 */
package com.velrono.android.basicarc.util;

import android.support.annotation.Nullable;

import com.velrono.android.module.update.Md5Util;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 签名加密解密
 */

public class CommonDecryptUtil {
    public static <T> String encrypt(String key, Map<String, T> params) {
        Gson gson = new Gson();
        String json = gson.toJson(params);
        try {
            json = DES.encode(key, json);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    @Nullable
    public static <T> String signWithMD5(Map<String, T> params, int maxLength, String appSecret) {
        if (params == null) {
            return null;
        }
        try {
            StringBuilder stringBuilder = new StringBuilder();
            // Keys are sorted in natural String order, and null values are skipped, before key and
            // value are concatenated. For example, {b=2, a=1} with maxLength 3 becomes "a1b2", is
            // cut to "a1b", and then appSecret is appended before hashing.
            List<String> keys = new ArrayList<>(params.keySet());
            Collections.sort(keys);
            for (String key : keys) {
                if (params.get(key) != null) {
                    stringBuilder.append(key).append(params.get(key));
                }
            }
            StringBuilder key;
            if (stringBuilder.length() > maxLength) {
                key = new StringBuilder(stringBuilder.substring(0, maxLength));
            } else {
                key = stringBuilder;
            }
            key.append(appSecret);
            return Md5Util.md5(key.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String encryptKey(String secretKey, String salt) {
        StringBuilder stringBuilder = new StringBuilder();
        // Characters at even indexes come from secretKey, and those at odd indexes come from salt
        // at i % salt.length(). The result has the same length as secretKey. For example, "abcd"
        // with salt "xy" gives "aycy".
        for (int i = 0; i < secretKey.length(); i++) {
            if (i % 2 == 0) {
                stringBuilder.append(secretKey.charAt(i));
            } else {
                stringBuilder.append(salt.charAt(i % salt.length()));
            }
        }
        return stringBuilder.toString();
    }
}
