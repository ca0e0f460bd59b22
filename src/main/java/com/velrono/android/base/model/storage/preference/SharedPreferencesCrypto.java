/*
 * Turns preference strings into DES/ECB/PKCS5Padding ciphertext encoded as Base64 and back,
 * building the key from the KEY constant on every call. Both public methods swallow every failure
 * and hand back their input unchanged, so a stored value that was never encrypted, or that fails
 * to decode, reads back as itself.
 */
package com.velrono.android.base.model.storage.preference;

import android.text.TextUtils;
import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class SharedPreferencesCrypto {
    /**
     * 加密算法 DES 是加密方式 ECB 是工作方式 PKCS5Padding 是填充方式
     */
    private static final String ALGORITHM_DES = "DES/ECB/PKCS5Padding";
    private static final String KEY = "";

    /**
     * 解密字符串
     */
    public static String decrypt(String message) {
        String plain = message;
        try {
            // Base64.DEFAULT on decode accepts the NO_WRAP output that encrypt produces.
            plain = new String(decode(Base64.decode(message, Base64.DEFAULT)));
        } catch (Exception e) {
        }
        return plain;
    }

    private static byte[] decode(byte[] message) throws Exception {
        try {
            final Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
            Key key = getKey();
            cipher.init(Cipher.DECRYPT_MODE, key);
            return cipher.doFinal(message);
        } catch (Exception e) {
            // Wraps any cipher or key error so the single catch in decrypt covers them all.
            throw new Exception(e);
        }
    }

    /**
     * 加密字符串
     */
    public static String encrypt(String message) {
        // Null and empty strings are returned as they are.
        if (TextUtils.isEmpty(message)) {
            return message;
        }
        try {
            final Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
            Key key = getKey();
            // 特别注意KEY的长度
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // getBytes here and the String constructor in decrypt both use the platform default
            // charset, so a round trip relies on that charset being the same.
            byte[] input = cipher.doFinal(message.getBytes());
            return Base64.encodeToString(input, Base64.NO_WRAP);
        } catch (Exception e) {
        }
        return message;
    }

    private static Key getKey() throws InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException {
        DESKeySpec desKeySpec = new DESKeySpec(KEY.getBytes());
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
        Key key = factory.generateSecret(desKeySpec);
        return key;
    }
}
