/*
 * Static helpers that clear account state held on the device: one resets the shared in-memory auth
 * data and the stored auth and user info, one removes all WebView cookies, and one empties the
 * tbid buffer and resets a saved login time. They share no state with each other beyond the
 * application singletons they touch.
 */
package com.velrono.android.module.login.util;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.module.webview.module.TBLoginReplaceModule;
import com.velrono.browsercore.CompactCookieManager;
import com.velrono.browsercore.CompactCookieSyncManager;

public class AccountUtil {

    /**
     * 清除本地账户数据
     */
    public static void clearAccountData() {
        // The shared userAuthdata object is reset in place, then the same object is passed to
        // VelronoApi so its auth data matches the cleared values.
        VelronoApplication.userAuthdata.id = 0L;
        VelronoApplication.userAuthdata.verifyCode = "";
        VelronoApplication.userAuthdata.goshopTime = 0;
        VelronoApplication.userAuthdata.date = 0;

        VelronoApi.getInstance(VelronoApplication.instance)
                .setAuthData(VelronoApplication.userAuthdata);
        // After the in-memory values are reset, the stored auth and user info are removed too, so
        // both copies end up cleared.
        VelronoPerference.forgetAuth(VelronoApplication.instance);
        VelronoPerference.removeUserInfo(VelronoApplication.instance);
    }

    /**
     * 清除 WebView 的全部 cookies
     */
    public static void clearCookies() {
        CompactCookieSyncManager.createInstance(VelronoApplication.instance);
        CompactCookieManager cookieManager = CompactCookieManager.getInstance();
        // Cookies are removed before sync is called, so the sync covers the removal.
        cookieManager.removeAllCookie();
        CompactCookieSyncManager.sync();
    }

    public static void clearTbidBuffer() {
        // The buffer may be null, in which case only the saved time below is reset.
        if (VelronoApplication.tbidBuffer != null)
            VelronoApplication.tbidBuffer.clear();
        // Runs whether or not the buffer existed, setting the stored login pre-time to 0.
        TBLoginReplaceModule.saveLoginPreTime(VelronoApplication.instance, 0L);
    }

}
