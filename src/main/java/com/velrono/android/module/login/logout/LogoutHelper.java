/*
 * Resets login state on logout in three independent static steps. clearUserAuth zeroes the shared
 * VelronoApplication.userAuthdata, pushes it to VelronoApi, then drops stored auth and user info.
 * clearCookies empties the browser cookie store, and clearLoginCache drops buffered ids and the
 * saved login time. None of the steps calls another, so callers choose which to run.
 */
package com.velrono.android.module.login.logout;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.module.webview.module.TBLoginReplaceModule;
import com.velrono.browsercore.CompactCookieManager;
import com.velrono.browsercore.CompactCookieSyncManager;

public class LogoutHelper {

    public static void clearUserAuth(){
        VelronoApplication.userAuthdata.id = 0;
        VelronoApplication.userAuthdata.verifyCode = "";
        VelronoApplication.userAuthdata.goshopTime = 0;
        VelronoApplication.userAuthdata.date = 0;
        // Runs after the fields are zeroed, so the API instance receives the cleared values rather
        // than the old ones.
        VelronoApi.getInstance(VelronoApplication.instance).setAuthData(VelronoApplication.userAuthdata);
        VelronoPerference.forgetAuth(VelronoApplication.instance);
        VelronoPerference.removeUserInfo(VelronoApplication.instance);
    }

    public static void clearCookies(){
        // Creates the sync manager instance before cookies are removed and sync() is called.
        CompactCookieSyncManager.createInstance(VelronoApplication.instance);
        CompactCookieManager.getInstance().removeAllCookie();
        CompactCookieSyncManager.sync();
    }

    public static void clearLoginCache() {
        if(VelronoApplication.tbidBuffer != null)
            VelronoApplication.tbidBuffer.clear();
        TBLoginReplaceModule.saveLoginPreTime(VelronoApplication.instance, 0);

    }
}
