/*
 * Answers device questions from three sources: the SIM operator and IMSI, for a carrier number of
 * 0–3; system properties read through reflection, to detect vendor system builds; and Build
 * fields, to detect brand, manufacturer and API level. All the vendor checks go through
 * getUIOSVersion, and a property that cannot be read counts as absent, so on failure those methods
 * return false rather than throw.
 */
package com.velrono.android.basicarc.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class DeviceUtils {
    /**
     * These are system property names read by getUIOSVersion.
     */
    public static final String KEY_MIUI = "ro.miui.ui.version.name";
    public static final String KEY_EMUI = "ro.build.version.emui";
    public static final String KEY_VIVO_OS = "ro.vivo.os.version";
    public static final String KEY_LTV_EUI = "ro.letv.release.version";
    public static final String KEY_FLYME = "ro.build.display.id";
    public static final String KEY_ANDROID = "ro.product.brand";

    private static final int OPERATOR_UNKNOW = 0;
    private static final int OPERATOR_YD = 1;
    private static final int OPERATOR_LT = 2;
    private static final int OPERATOR_DX = 3;


    /**
     * 检查手机运营商，0为未知，1为移动 2为联通 3为电信
     */
    public static int getOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String numeric = tm.getSimOperator();

        int operator = OPERATOR_UNKNOW;

        // The SIM operator string is compared against fixed codes as whole strings. Anything else,
        // including an empty or null value, leaves the result unknown and triggers the IMSI
        // fallback.
        if ("46000".equals(numeric) || "46002".equals(numeric)
                || "46007".equals(numeric)) {
            operator = OPERATOR_YD;
        } else if ("46001".equals(numeric)) {
            operator = OPERATOR_LT;
        } else if ("46003".equals(numeric)) {
            operator = OPERATOR_DX;
        }

        if (operator == OPERATOR_UNKNOW) {
            operator = getOperatorFromImsi(context);
        }

        return operator;
    }

    /**
     * Matches by prefix, because an IMSI is longer than an operator code. Its code list does not
     * include "46007", which getOperator does accept.
     */
    private static int getOperatorFromImsi(Context context) {
        int operator = OPERATOR_UNKNOW;

        String numeric = Utils.getIMSI(context);
        if (!TextUtils.isEmpty(numeric)) {
            if (numeric.startsWith("46000") || numeric.startsWith("46002")) {
                operator = OPERATOR_YD;
            } else if (numeric.startsWith("46001")) {
                operator = OPERATOR_LT;
            } else if (numeric.startsWith("46003")) {
                operator = OPERATOR_DX;
            }
        }

        return operator;
    }

    /**
     * These version checks require an exact match of the whole property value, unlike the EMUI
     * checks, which search for a substring.
     */
    public static boolean isMIUIV6() {
        return "V6".equals(getUIOSVersion(KEY_MIUI));
    }

    public static boolean isMIUIV7() {
        return "V7".equals(getUIOSVersion(KEY_MIUI));
    }

    public static boolean isMIUIV8() {
        return "V8".equals(getUIOSVersion(KEY_MIUI));
    }

    public static boolean isMIUI() {
        String propName = KEY_MIUI;
        String line = getUIOSVersion(propName);

        return !TextUtils.isEmpty(line);
    }

    /**
     * android.os.SystemProperties is not part of the public SDK, so its get(String) method is
     * called through reflection. The method is static, which is why the Class object is passed as
     * the receiver. Any failure is logged, and null is returned.
     */
    public static String getUIOSVersion(String propName) {
        String line = null;
        Class<?> c = null;
        try {
            c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            line = (String) get.invoke(c, propName);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return line;
    }

    public static boolean isEMUI3() {
        String line = getUIOSVersion(KEY_EMUI);
        // This is a substring test, so any property value containing "3.0" anywhere counts.
        if (!TextUtils.isEmpty(line) && line.contains("3.0"))
            return true;

        return false;
    }

    public static boolean isEMUI() {
        String line = getUIOSVersion(KEY_EMUI);
        return !TextUtils.isEmpty(line);
    }

    public static boolean isEMUI4() {
        String line = getUIOSVersion(KEY_EMUI);
        if (!TextUtils.isEmpty(line) && line.contains("4.0"))
            return true;

        return false;
    }

    public static boolean isEMUI2() {
        String line = getUIOSVersion(KEY_EMUI);
        if (!TextUtils.isEmpty(line) && line.contains("2.0"))
            return true;

        return false;
    }

    public static boolean isEMUI1_6() {
        String line = getUIOSVersion(KEY_EMUI);
        if (!TextUtils.isEmpty(line) && line.contains("1.6"))
            return true;

        return false;
    }

    /**
     * 检查手机是不是魅族
     */
    public static boolean isFlymeUI() {
        String propName = KEY_FLYME;

        String line = getUIOSVersion(propName);

        // Lower-casing the display id makes the "flyme" search case-insensitive.
        return !TextUtils.isEmpty(line) && line.toLowerCase().contains("flyme");
    }

    public static boolean IsVivo() {
        String propName = KEY_VIVO_OS;

        String line = getUIOSVersion(propName);

        return !TextUtils.isEmpty(line);
    }

    public static boolean isLeTvEUI() {
        String line = getUIOSVersion(KEY_LTV_EUI);
        return !TextUtils.isEmpty(line);
    }

    public static boolean isPureAndroidOS() {
        // These brand comparisons are exact and case-sensitive.
        if ("Android".equals(Build.BRAND))
            return true;
        return false;
    }

    public static boolean isSamsungDevice() {
        if ("samsung".equals(Build.BRAND))
            return true;
        return false;
    }

    /**
     * 是否为Lollipop(API 21)的乐视设备
     */
    public static boolean isLollipopLetv() {
        // The manufacturer is compared ignoring case, and only API level 21 exactly matches; later
        // levels do not.
        return Build.MANUFACTURER.equalsIgnoreCase("letv")
                && Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP;
    }

}
