package com.velrono.android.base.general.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Sizes that differ from device to device.
 */
public class DeviceAdaptUtils {

    /**
     * The height of the system navigation bar in pixels, 0 where there is none.
     */
    public static int getNavigationBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
