package com.velrono.android.basicarc.manager;

import com.velrono.android.basicarc.util.VelronoLog;

/**
 * Performance monitoring (a monitoring service, not part of this build; nothing is sent).
 */
public class TingYun {

    public static class TingYunHelper {

        public static void start(String userId) {
            VelronoLog.d("TingYun", "monitoring for user " + userId);
        }
    }
}
