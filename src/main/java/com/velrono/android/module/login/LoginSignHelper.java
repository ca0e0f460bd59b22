package com.velrono.android.module.login;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.exlibs.VelronoApiHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs and encrypts the passport requests. The server hands out a session key ("ekey") with the
 * session id; the body of a request is signed, then encrypted with the key derived from it, and
 * posted as one field.
 */
public class LoginSignHelper {

    /** The md5 of the entries in their order, as "k=v&k=v". */
    public static String signParams(Map<String, String> params) {
        return Utils.getMD5Str(join(params, false));
    }

    /** The url-encoded entries, AES-encrypted with the key and in Base64; "" when it fails. */
    public static String encryptParams(String key, Map<String, String> params) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey(key), "AES"));
            byte[] out = cipher.doFinal(join(params, true).getBytes("UTF-8"));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /** The request key of a session, derived from the server's ekey. */
    public static String encryptKey(String ekey) {
        if (TextUtils.isEmpty(ekey)) {
            return "";
        }
        return Utils.getMD5Str(ekey).substring(0, 16);
    }

    /** The signature of this device that the passport requests carry as "di". */
    public static String buildDeviceSignature(Context context) {
        return Utils.getMD5Str(VelronoApiHelper.getInstance().getDeviceId() + "|" + Utils.getSrcureId(context));
    }

    public static boolean isDigitsOnly(CharSequence text) {
        return text != null && TextUtils.isDigitsOnly(text);
    }

    private static byte[] aesKey(String key) throws UnsupportedEncodingException {
        byte[] raw = key.getBytes("UTF-8");
        byte[] out = new byte[16];
        System.arraycopy(raw, 0, out, 0, Math.min(raw.length, out.length));
        return out;
    }

    private static String join(Map<String, String> params, boolean encode) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue() == null ? "" : entry.getValue();
            if (encode) {
                try {
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is always there
                }
            }
            sb.append(sb.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(value);
        }
        return sb.toString();
    }
}
