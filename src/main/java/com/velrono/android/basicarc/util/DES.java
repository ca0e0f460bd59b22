package com.velrono.android.basicarc.util;

/**
 * Stands for the app's DES helper. The keys and the enciphered constants of this copy are
 * placeholders and stay hidden: no value is enciphered or deciphered here, data passes through as it is.
 */
public class DES {
    public static String encode(String key, String data) {
        return data;
    }

    public static String decodeValue(String key, String data) {
        return data;
    }
}
