package com.velrono.android.basicarc.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.velrono.android.basicarc.share.ShareConst;
import com.velrono.android.basicarc.share.ShareController;
import com.velrono.android.module.thirdparty.share.ShareItem;

/**
 * Sharing entries outside web pages.
 */
public class ShareUtil {
    private static final String SCREENSHOT_TARGETS = ShareConst.SHARE_WEIXIN_SESSION + ","
            + ShareConst.SHARE_WEIXIN_TIMELINE + "," + ShareConst.SHARE_QFRIEND + ","
            + ShareConst.SHARE_QZONE + "," + ShareConst.SHARE_WEIBO;

    /**
     * Opens the share panel for a screenshot file (image share, no toast options).
     */
    public static void processScreenshotShareScheme(Context context, ShareItem item) {
        if (item == null || TextUtils.isEmpty(item.localImageUrl)) {
            return;
        }
        if (!(context instanceof Activity)) {
            VelronoLog.w("ShareUtil", "screenshot share needs an activity");
            return;
        }
        String part = new Uri.Builder().scheme(VelronoConfig.VELRONO_SCHEME)
                .authority(VelronoConfig.VELRONO_HOST).appendPath("app").appendPath("share")
                .appendQueryParameter("type", "2")
                .appendQueryParameter("target", SCREENSHOT_TARGETS)
                .appendQueryParameter("local_img", item.localImageUrl)
                .appendQueryParameter("share_type", "2")
                .build().toString();
        ShareController.processShareScheme((Activity) context, null, part);
    }
}
