/*
 * Holds the qcr string and returns it decoded by DES.decodeValue with a fixed key, or null when
 * qcr is null or empty.
 */
package com.velrono.android.basicarc.model.bean;

import android.text.TextUtils;

import com.velrono.android.basicarc.util.DES;

/**
 * 持久主键配置
 */
public class ConfigMainUserId {

    String qcr;

    // 用该字段做持久主键
    public String getDecodedQcr() {
        return TextUtils.isEmpty(qcr) ? null : DES.decodeValue("YOUR_DES_KEY", qcr);
    }

    public String getQcr() {
        return qcr;
    }

    public void setQcr(String qcr) {
        this.qcr = qcr;
    }

}
