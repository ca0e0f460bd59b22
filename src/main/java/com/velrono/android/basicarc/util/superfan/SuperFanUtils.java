package com.velrono.android.basicarc.util.superfan;

import com.velrono.android.basicarc.constants.FLSchemeConstants;

/**
 * Helpers of the super-fan (sf) module.
 */
public class SuperFanUtils {
    /**
     * Whether the screen's scheme name belongs to the super-fan module ("sf..." or the mixed "msf").
     */
    public static boolean isSuperFanModule(String schemeName) {
        if (schemeName == null) {
            return false;
        }
        return schemeName.startsWith("sf") || FLSchemeConstants.SCHEME_SFMIXED.equals(schemeName);
    }
}
