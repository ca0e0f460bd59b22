/*
 * Opens links in one specific external shopping app and checks whether that app is installed at a
 * recent enough version. openJdApp builds a view intent pinned to the package name, and
 * isJdInstalled compares the installed version code with MIN_VERSION.
 */
package com.velrono.android.basicarc.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.util.Utils;

public class JDSDKManager {

    private static final int TIMEOUT = 15;
    private static JDSDKManager INSTANCE;
    private static final String VELRONO_APP_ID = "YOUR_JD_APP_ID";
    private static final String JD_PACKAGE_NAME = "com.jingdong.app.mall";
    private static final int MIN_VERSION = 20450;

    private JDSDKManager() {
    }

    public static JDSDKManager getInstance() {
        if (INSTANCE == null) {
            synchronized (JDSDKManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new JDSDKManager();
                }
            }
        }
        return INSTANCE;
    }

    /** Hands the link to JD's app; false when there is none to take it. */
    public boolean openJdApp(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        // Pinning the package means no other app or browser can take the link; if the package is
        // absent, startActivity throws and the method returns false.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(JD_PACKAGE_NAME);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity needs the new-task flag,
            // or the platform rejects the start.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * 京东app是否可用（目前是判断版本）
     */
    public static boolean isJdInstalled() {
        try {
            PackageInfo packageInfo = VelronoApplication.instance.getPackageManager()
                    .getPackageInfo(JD_PACKAGE_NAME, 16384);
            if (packageInfo == null)
                return false;
            // Example: version code 20450 or higher passes and 20449 fails; a missing package or
            // any exception gives false.
            return Utils.getVersionCode(packageInfo) >= MIN_VERSION;
        } catch (Exception e) {
            return false;
        }
    }

}
