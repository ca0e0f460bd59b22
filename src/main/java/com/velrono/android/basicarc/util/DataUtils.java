package com.velrono.android.basicarc.util;

import android.content.Context;

import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.BannerList;
import com.velrono.android.basicarc.model.bean.PageProperty;

import java.util.HashMap;

/**
 * Page tagging and default data for screens.
 */
public class DataUtils {
    private static final String TAG = "DataUtils";

    /**
     * The banners to show: the cached ones, or an empty list sized by the defaults when there is no cache.
     */
    public static BannerList getDefaultBannerData(BannerList banners, int defaultWidth, int defaultHeight) {
        if (banners != null) {
            return banners;
        }
        VelronoLog.d(TAG, "no banner cache, default banner " + defaultWidth + "x" + defaultHeight);
        return new BannerList();
    }

    /**
     * Logs that a page was created, with its uuid and the uuid of the page it came from.
     */
    public static void tagCreatePropertyImpl(Context context, PageProperty pageProperty) {
        tagProperty(context, pageProperty, "create");
    }

    /**
     * Logs that a page was destroyed.
     */
    public static void tagDestoryPropertyImpl(Context context, PageProperty pageProperty) {
        tagProperty(context, pageProperty, "destory");
    }

    private static void tagProperty(Context context, PageProperty pageProperty, String type) {
        if (context == null || pageProperty == null) {
            return;
        }
        HashMap<String, String> attr = new HashMap<>();
        attr.put("uuid", pageProperty.getUuid());
        attr.put("last_uuid", pageProperty.getLastUuid());
        attr.put("type", type);
        attr.put("page", context.getClass().getSimpleName());
        UserActLogCenter.onEvent(context, "page_property", attr);
    }
}
