package com.velrono.android.basicarc.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as yyyyMMdd numbers, to tell days apart.
 */
public class TimeUtil {
    public static int getDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        return Integer.parseInt(format.format(date));
    }

    public static int getNowDate() {
        return getDate(new Date());
    }
}
