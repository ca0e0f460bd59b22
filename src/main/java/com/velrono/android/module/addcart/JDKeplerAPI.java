/*
 * Static entry points that JDKepler calls for init, add-to-cart, login and logout. init requires a
 * non-empty key and secret, add2Cart requires non-empty SKU and quantity arrays, and login
 * requires a non-null activity. Each of these three returns false when its check fails and true
 * otherwise; logout has an empty body.
 */
package com.velrono.android.module.addcart;

import android.app.Activity;
import android.text.TextUtils;

class JDKeplerAPI {

    private JDKeplerAPI() {
    }

    static boolean init(String appKey, String keySecret, CartManager.InitCallback callback) {
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(keySecret)) {
            return false;
        }
        return true;
    }

    static boolean add2Cart(Activity context, String[] skus, int[] nbs, CartManager.ActionCallback callback) {
        if (skus == null || skus.length == 0
                || nbs == null || nbs.length == 0) {
            return false;
        }
        return true;
    }

    static boolean login(Activity context, CartManager.LoginCallback<String> callback) {
        if (context == null) {
            return false;
        }

        return true;
    }

    static void logout() {
    }
}
