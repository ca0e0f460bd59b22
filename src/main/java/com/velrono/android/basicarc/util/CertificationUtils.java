package com.velrono.android.basicarc.util;

import android.content.Context;
import android.text.TextUtils;

import com.velrono.android.base.general.util.ParameterList;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.module.asynctask.LoadCertificateTask;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs requests with the certificate the server gave this device at registration: the md5 of the
 * sorted parameters followed by the certificate.
 */
public class CertificationUtils {
    private static CertificationUtils sInstance;

    private final Context mContext;

    private CertificationUtils(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized CertificationUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CertificationUtils(context);
        }
        return sInstance;
    }

    /**
     * @throws IllegalAccessException when the device has no certificate yet
     */
    public String signRequest(ParameterList params) throws IllegalAccessException {
        String cert = VelronoPerference.getString(mContext, LoadCertificateTask.KEY_DEVICE_CERT, "");
        if (TextUtils.isEmpty(cert)) {
            throw new IllegalAccessException("device not registered");
        }
        TreeMap<String, String> sorted = new TreeMap<String, String>();
        if (params != null) {
            sorted.putAll(params);
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue()).append('&');
        }
        sb.append(cert);
        return Utils.getMD5Str(sb.toString());
    }
}
