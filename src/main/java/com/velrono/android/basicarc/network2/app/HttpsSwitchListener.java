package com.velrono.android.basicarc.network2.app;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.asynctask.ITaskListener;

/**
 * Follows the https switch of the resources: once they are in effect, the switch decides whether
 * VelronoHttpEngine sends the app's requests over https.
 */
public class HttpsSwitchListener implements ITaskListener {

    private static final String TAG = "HttpsSwitchListener";

    private static int sLastHttps = -1;

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onException(int errCode, String errMsg) {
    }

    @Override
    public void onFinish() {
        if (VelronoApplication.configResource == null) {
            return;
        }
        int https = VelronoApplication.configResource.getSwitchs().getHttps();
        if (https != sLastHttps) {
            sLastHttps = https;
            VelronoLog.i(TAG, "https switch " + (https == 1 ? "on" : "off"));
        }
    }
}
