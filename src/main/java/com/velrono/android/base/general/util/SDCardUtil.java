package com.velrono.android.base.general.util;

import android.os.Environment;

/**
 * External storage helpers.
 */
public class SDCardUtil {

    public static boolean checkSDCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
