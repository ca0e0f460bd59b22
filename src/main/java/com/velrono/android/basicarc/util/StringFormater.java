package com.velrono.android.basicarc.util;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Price texts: no trailing zeros ("9.90" shows "9.9", "10.00" shows "10").
 */
public class StringFormater {
    public static String getFormatPriceTips(String price) {
        if (TextUtils.isEmpty(price)) {
            return price;
        }
        try {
            BigDecimal d = new BigDecimal(price.trim()).stripTrailingZeros();
            return d.scale() < 0 ? d.setScale(0).toPlainString() : d.toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }
}
