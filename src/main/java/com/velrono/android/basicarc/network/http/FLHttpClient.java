package com.velrono.android.basicarc.network.http;

import android.os.Bundle;

import com.velrono.android.basicarc.model.bean.UserOAuthData;
import com.velrono.android.basicarc.network.requestParam.AbstractRequestParams;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.exlibs.VelronoApiHelper;

import org.apache.http.message.BasicNameValuePair;

import java.util.List;

/**
 * Form POST client that carries the logged-in user's auth data and the API version (c_aver) of
 * the next requests. Sends through VelronoHttpEngine's Apache client, so every URL passes the
 * same protocol check.
 */
public class FLHttpClient {

    private static final String DEFAULT_API_VERSION = "1.0";

    private UserOAuthData mAuthData;
    private String mApiVersion = DEFAULT_API_VERSION;

    public FLHttpClient() {
    }

    public FLHttpClient(UserOAuthData authData) {
        mAuthData = authData;
    }

    public void setVerifyCode(UserOAuthData authData) {
        mAuthData = authData;
    }

    public void setApiVersion(String apiVersion) {
        mApiVersion = apiVersion == null ? DEFAULT_API_VERSION : apiVersion;
    }

    /** POST the fields and the common c_aver, c_src, c_v, devid fields. */
    public Response post(String url, List<BasicNameValuePair> params) throws HttpException {
        Bundle body = toBundle(params);
        addCommon(body);
        return send(url, body, true);
    }

    /** POST exactly the given fields. */
    public Response postOnly(String url, List<BasicNameValuePair> params) throws HttpException {
        return send(url, toBundle(params), true);
    }

    /** POST exactly the given fields with the files of the Bundle, as multipart. */
    public Response postOnly(String url, List<BasicNameValuePair> params, Bundle files) throws HttpException {
        return postOnly(url, params, files, true);
    }

    public Response postOnly(String url, List<BasicNameValuePair> params, Bundle files, boolean needMonitor)
            throws HttpException {
        Bundle body = toBundle(params);
        if (files != null) {
            body.putAll(files);
            body.putBoolean(AbstractRequestParams.IS_MULTIPART, true);
        }
        return send(url, body, needMonitor);
    }

    /** POST to the passport server: the fields and the common fields. */
    public Response postPassport(String url, List<BasicNameValuePair> params) throws HttpException {
        Bundle body = toBundle(params);
        addCommon(body);
        return send(url, body, true);
    }

    /** Like post, plus the stored user's userid and verify_code. */
    public Response postWithAuth(String url, List<BasicNameValuePair> params) throws HttpException {
        Bundle body = toBundle(params);
        addCommon(body);
        addAuth(body);
        return send(url, body, true);
    }

    public Response postWithAuthPassport(String url) throws HttpException {
        return postWithAuthPassport(url, null);
    }

    /** Like postPassport, plus the stored user's userid and verify_code. */
    public Response postWithAuthPassport(String url, List<BasicNameValuePair> params) throws HttpException {
        Bundle body = toBundle(params);
        addCommon(body);
        addAuth(body);
        return send(url, body, true);
    }

    /** Fetches an image. */
    public Response postImg(String url) throws HttpException {
        return new Response(VelronoHttpEngine.getApacheInstance().httpGetResponse(url, null, null, null, false));
    }

    private Response send(String url, Bundle body, boolean needMonitor) throws HttpException {
        return new Response(VelronoHttpEngine.getApacheInstance().httpPost(url, null, body, null, needMonitor));
    }

    private static Bundle toBundle(List<BasicNameValuePair> params) {
        Bundle bundle = new Bundle();
        if (params != null) {
            for (BasicNameValuePair pair : params) {
                if (pair != null && pair.getName() != null && pair.getValue() != null) {
                    bundle.putString(pair.getName(), pair.getValue());
                }
            }
        }
        return bundle;
    }

    private void addCommon(Bundle body) {
        putIfAbsent(body, "c_aver", mApiVersion);
        putIfAbsent(body, "c_src", String.valueOf(VelronoConfig.FLAG_SRC_ANDROID));
        putIfAbsent(body, "c_v", VelronoConfig.APP_VERSION_CODE);
        putIfAbsent(body, "devid", VelronoApiHelper.getInstance().getDeviceId());
    }

    private void addAuth(Bundle body) {
        if (mAuthData != null) {
            putIfAbsent(body, "userid", String.valueOf(mAuthData.id));
            putIfAbsent(body, "verify_code", mAuthData.verifyCode);
        }
    }

    private static void putIfAbsent(Bundle body, String key, String value) {
        if (value != null && !body.containsKey(key)) {
            body.putString(key, value);
        }
    }
}
