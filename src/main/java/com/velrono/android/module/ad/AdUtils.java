package com.velrono.android.module.ad;

import com.velrono.android.module.ad.model.bean.AdPos;

/**
 * Builds the AdPos of a page.
 */
public final class AdUtils {

    private AdUtils() {
    }

    public static AdPos getAdPos(String pos) {
        return new AdPos(pos);
    }

    /**
     * A position made of a prefix and an id, such as "qcrs_cat_" and 12 giving "qcrs_cat_12".
     */
    public static AdPos getAdPos(String prefix, Object id) {
        return new AdPos(prefix, id == null ? null : String.valueOf(id));
    }
}
