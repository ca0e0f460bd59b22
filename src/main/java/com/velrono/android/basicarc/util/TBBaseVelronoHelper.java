package com.velrono.android.basicarc.util;

import android.content.Context;

/**
 * Keeps the alt (the kind of Taobao page) of the web page in front, and whether its data was
 * submitted during this visit; going to the background starts a new visit.
 */
public class TBBaseVelronoHelper {
    private static String sCurrentAlt;
    private static boolean sSubmitted;

    public static void updateAlt(Context context, String alt) {
        if (alt == null ? sCurrentAlt != null : !alt.equals(sCurrentAlt)) {
            sSubmitted = false;
        }
        sCurrentAlt = alt;
        VelronoLog.d("TBBaseVelronoHelper", "alt=" + alt);
    }

    public static String getCurrentAlt() {
        return sCurrentAlt;
    }

    public static boolean isSubmitted() {
        return sSubmitted;
    }

    public static void setSubmitted(boolean submitted) {
        sSubmitted = submitted;
    }

    /**
     * Clears the submitted flag, so the next visit submits again.
     */
    public static void recoveSubmitFlag() {
        sSubmitted = false;
    }
}
