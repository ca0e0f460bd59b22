package com.velrono.android.basicarc.util;

/**
 * The lc (link source) codes that tell the servers where a visit came from.
 */
public class LcGroup {
    public static final String BANNER_TAO = VelronoConfig.VELRONO_LC + "_banner_tao";
    public static final String HOME_SPLASH = VelronoConfig.VELRONO_LC + "_home_splash";
    public static final String SEARCH_99 = VelronoConfig.VELRONO_LC + "_search_99";
    public static final String SEARCH_HOME_H5_AND = "search_home_h5_" + VelronoConfig.VELRONO_LC;
    public static final String SF_SEARCH = VelronoConfig.VELRONO_LC + "_sf_search";
    private static final String SF_HOT = VelronoConfig.VELRONO_LC + "_sf_hot";

    public static String getLcSfHot() {
        return SF_HOT;
    }
}
