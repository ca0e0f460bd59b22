/*
 * A Taobao login variant that checks the redirect signature itself and reports straight to the
 * login callback, without building a TOP access token or running LoginUnionTask. It rebuilds the
 * signature from the URI fragment and compares it with top_sign. A match reports success with null
 * OAuth data; a mismatch or an error parameter reports failure.
 */
package com.velrono.android.basicarc.controller.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.Utils;
import com.taobao.top.android.auth.AuthError;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;

public class TaobaoAuth extends TaobaoUnionLogin {
    public TaobaoAuth(Context context, LoginParams loginParams) {
	super(context, loginParams);
    }

    @Override
    @SuppressLint("DefaultLocale")
    protected void receiveTaobaoCallback(Uri uri) {
        String error = uri.getQueryParameter("error");

        if (error == null) {
            String topParams = uri.getFragment();
            String[] params = topParams.split("&");
            // Case-insensitive sorting fixes the signing order; e.g. fragment "b=2&A=1" signs as
            // secret + "A1" + "b2" + secret.
            Arrays.sort(params, String.CASE_INSENSITIVE_ORDER);

            Bundle bundle = new Bundle();
            StringBuffer sign = new StringBuffer();
            sign.append(VelronoConfig.TAOBAO_SECRET);
            for (String str : params) {
                String[] ss = str.split("=");
                // Pieces without exactly one '=' are skipped, so values containing '=' are left
                // out of both the signature and the bundle.
                if (ss == null || ss.length != 2) {
                    continue;
                }
                if (!ss[0].equals("top_sign")) {
                    try {
                        sign.append(ss[0]);
                        sign.append(URLEncoder.encode(ss[1], "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                // top_sign goes into the bundle for comparison but is kept out of the signature
                // input.
                bundle.putString(ss[0], ss[1]);
            }
            sign.append(VelronoConfig.TAOBAO_SECRET);
            String signStr;
            try {
                // The MD5 hex of the built string is uppercased before comparing with top_sign.
                signStr = Utils.getMD5Str(sign.toString()).toUpperCase();
                String topSignStr = bundle.getString("top_sign");
                if (topSignStr != null && topSignStr.equals(signStr)) {
                	// Success carries no UserOAuthData, so onLoginSuccess gets a LoginResult with
                	// null data.
                	onUnionLoginSuccess(null);
                } else {
                	onUnionLoginError(0, "授权失败，请重新授权");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            String error_description = uri.getQueryParameter("error_description");
            AuthError e = new AuthError();
            e.setError(error);
            e.setErrorDescription(error_description);
            onUnionLoginError(0, e.getError());
        }

    }
}
