package com.velrono.android.basicarc.model;

import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.ConfigGeneral;
import com.velrono.android.basicarc.model.bean.ConfigMainUserId;

/** Reads values out of the resources that the server sent (VelronoApplication.configResource). */
public class GetResourceHelper {

    /**
     * The persistent main user id: the guid that the resources carry for the logged-in user,
     * else the logged-in user's own id ("" when nobody is logged in).
     */
    public static String getMainUserId() {
        try {
            ConfigGeneral general = VelronoApplication.configResource == null ? null
                    : VelronoApplication.configResource.getGeneral();
            ConfigMainUserId guid = general == null ? null : general.getGuid();
            String qcr = guid == null ? null : guid.getDecodedQcr();
            if (!TextUtils.isEmpty(qcr)) {
                return qcr;
            }
        } catch (Exception e) {
            // no usable guid: fall back to the user's id
        }
        if (VelronoApplication.userAuthdata != null && VelronoApplication.userAuthdata.id > 0) {
            return String.valueOf(VelronoApplication.userAuthdata.id);
        }
        return "";
    }
}
