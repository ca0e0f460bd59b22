package com.velrono.android.basicarc.manager;

import com.velrono.android.basicarc.util.VelronoConfig;

/**
 * The market channel the app was published through.
 */
public class ChannelManager {

    private static final ChannelManager sInstance = new ChannelManager();

    public static ChannelManager getInstance() {
        return sInstance;
    }

    /**
     * The channel id that analytics are told.
     */
    public String getAppKey() {
        return VelronoConfig.APP_MARKET_ID;
    }

    public static class VelronoChannel {

        /**
         * The channel's name, sent as the referrer of registrations.
         */
        public static String getNameInfo() {
            return VelronoConfig.APP_MARKET_NAME;
        }
    }
}
