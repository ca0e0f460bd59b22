package com.velrono.android.basicarc.util.exlibs;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.module.asynctask.LoadCertificateTask;

/**
 * What the server knows this device by: the certificate it handed out at device registration
 * (kept in the preferences; empty until registered).
 */
public class VelronoApiHelper {
    private static VelronoApiHelper sInstance;

    private VelronoApiHelper() {
    }

    public static synchronized VelronoApiHelper getInstance() {
        if (sInstance == null) {
            sInstance = new VelronoApiHelper();
        }
        return sInstance;
    }

    public String getDeviceId() {
        if (VelronoApplication.instance == null) {
            return "";
        }
        return VelronoPerference.getString(VelronoApplication.instance, LoadCertificateTask.KEY_DEVICE_CERT, "");
    }
}
