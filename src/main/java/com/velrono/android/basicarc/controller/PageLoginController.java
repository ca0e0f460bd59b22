/*
 * Applies account state changes from static methods that any screen can call: login and renewal
 * store new credentials, logout and failed renewal wipe them, and registration sets preference
 * flags. A static listener list is the shared state, and login, renewal and logout each notify it
 * as their last step. Login, renewal and logout first update VelronoApi,
 * VelronoApplication.userAuthdata and the preferences, then send broadcasts and notify listeners.
 * Instances are needed only to start a registration task, whose result goes to the adapter given
 * at construction.
 */
package com.velrono.android.basicarc.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Pair;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.constants.Const;
import com.velrono.android.basicarc.interfaces.ILoginStatusListener;
import com.velrono.android.basicarc.manager.SubscribeManager;
import com.velrono.android.basicarc.model.bean.RegisterBean;
import com.velrono.android.basicarc.model.bean.UserLoginData;
import com.velrono.android.basicarc.model.bean.UserOAuthData;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.abtest.manager.AbTestManager;
import com.velrono.android.module.addcart.JDKepler;
import com.velrono.android.module.asynctask.LogoutTask;
import com.velrono.android.module.asynctask.UserRegTask;
import com.velrono.android.module.webview.module.TBLoginReplaceModule;
import com.velrono.browsercore.CompactCookieManager;
import com.velrono.browsercore.CompactCookieSyncManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 登录相关
 */
public class PageLoginController extends BaseController
{

    /**
     * Put in the "logout_from" extra of the logout broadcast only when onLogout is called with
     * isFromRemoteLogout true.
     */
    public static final String LOGOUT_FROM_GOURL = "gourl";

    /**
     * Passed to each UserRegTask started by requestUserReg; it stays null when the one-argument
     * constructor is used.
     */
    private AbstractController.IAdapter<RegisterBean> userRegAdapter;

    /**
     * Static, so it is shared by every instance and every static callback, and entries stay until
     * unRegisterListener removes them; a listener added twice is notified twice, and remove drops
     * only one copy.
     */
    private static List<ILoginStatusListener> listeners = new ArrayList<ILoginStatusListener>();

    public static void registerListener(ILoginStatusListener listener)
    {
        listeners.add(listener);
    }

    public static void unRegisterListener(ILoginStatusListener listener)
    {
        listeners.remove(listener);
    }

    public PageLoginController(Context context)
    {
        super(context);
    }

    public PageLoginController(Context context, AbstractController.IAdapter<RegisterBean> userRegAdapter)
    {
        super(context);
        this.userRegAdapter = userRegAdapter;
    }

    /**
     * Invalid auth data returns before any side effect. The new credentials go into VelronoApi, the
     * application and the preferences before the account request and the listeners run, so those
     * see the new user.
     */
    public static void onLoginSuccess(Context context, UserOAuthData userAuthdata)
    {
        if (!Utils.isUserOAuthValid(userAuthdata))
            return;
        VelronoApi.getInstance(context).setAuthData(userAuthdata);
        VelronoApplication.userAuthdata = userAuthdata;

        VelronoPerference.remove(context, "device_regist_target_page");

        VelronoPerference.saveAuthToken(context, userAuthdata);
        final String userId = String.valueOf(userAuthdata.id);
        // The numeric id goes to SubscribeManager as its decimal string, so id 42 becomes "42".
        SubscribeManager.getInstance().updateInfo(userId);

        // The visual cache folders are deleted only when loginType is 0; other login types leave
        // them in place.
        if (userAuthdata.loginType == 0)
        {
            deleteVisualData();
        }
        // This goes through Context.sendBroadcast, while the logout broadcasts use
        // LocalBroadcastManager, so a receiver must be registered the matching way to get each
        // one.
        context.sendBroadcast(new Intent(Const.ACTION_LOGIN_SUCCESS));
        PageAccountController controller = new PageAccountController(context, null);
        controller.requestUserAccountInfo();
        for (ILoginStatusListener listener : listeners)
        {
            if (listener != null)
                listener.onLoginSuccess();
        }
    }

    /**
     * Follows onLoginSuccess but leaves the stored target page key, skips the SubscribeManager
     * update and sends no broadcast; listeners get onRenewSuccess instead.
     */
    public static void onRenewSuccess(Context context, UserOAuthData userAuthdata)
    {
        if (!Utils.isUserOAuthValid(userAuthdata))
            return;
        VelronoApi.getInstance(context).setAuthData(userAuthdata);
        VelronoApplication.userAuthdata = userAuthdata;

        VelronoPerference.saveAuthToken(context, userAuthdata);
        if (userAuthdata.loginType == 0)
        {
            deleteVisualData();
        }
        PageAccountController controller = new PageAccountController(context, null);
        controller.requestUserAccountInfo();
        for (ILoginStatusListener listener : listeners)
        {
            if (listener != null)
                listener.onRenewSuccess();
        }
    }

    public static void onLogout(Context context)
    {
        onLogout(context, false);
    }

    public static void onLogout(Context context, boolean isFromRemoteLogout)
    {
        if (Utils.isUserOAuthValid())
        {
            // LogoutTask gets the id and verifyCode values now, before clearUserData below
            // overwrites those fields, so the server request still carries the old credentials.
            new LogoutTask(context, VelronoApplication.userAuthdata.id, VelronoApplication.userAuthdata.verifyCode)
                    .execute2();
        }

        // Cookie clearing runs whether or not the server logout above started.
        CompactCookieSyncManager.createInstance(context);
        CompactCookieManager.getInstance().removeAllCookie();
        CompactCookieSyncManager.sync();

        clearUserData();
        // clearUserData changes the existing object in place, so VelronoApi receives the same
        // instance with id 0 and an empty verifyCode, not null.
        VelronoApi.getInstance(context).setAuthData(VelronoApplication.userAuthdata);
        VelronoPerference.forgetAuth(context);
        VelronoPerference.removeUserInfo(context);
        deleteVisualData();
        clearVisitedBuffer();
        TBLoginReplaceModule.saveLoginPreTime(context, 0L);
        SubscribeManager.getInstance().clearBrandId();
        SubscribeManager.getInstance().clearKeyWord();
        JDKepler.JDKeplerHelper.logout();
        AbTestManager.getsInstance().removeUserAbtest();

        // 退出登录清除淘宝 access token
        VelronoPerference.remove(context, "pref_go_shop_tao_bao_access_token");

        // A local broadcast reaches only receivers in this process registered with
        // LocalBroadcastManager.
        Intent intent = new Intent(Const.ACTION_LOGOUT_SUCCESS);
        if (isFromRemoteLogout)
            intent.putExtra("logout_from", LOGOUT_FROM_GOURL);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        // Listeners run last, after every credential, cookie and cache has been cleared.
        for (ILoginStatusListener listener : listeners)
        {
            if (listener != null)
                listener.onLogout();
        }
    }

    public static void removeNewRegister(Context context)
    {
        VelronoPerference.remove(context, "new_register");
    }

    public static boolean isNewRegister(Context context)
    {
        return VelronoPerference.getBoolean(context, "new_register", false);
    }

    /**
     * Sets the "new_register" flag that isNewRegister reads, defaulting to false, and that
     * removeNewRegister deletes; it also turns on the two browser bottom bar flags.
     */
    public static void onRegSuccess(Context context)
    {

        VelronoApplication.isNewUser = true;

        VelronoPerference.saveBoolean(context, "new_register", true);

        VelronoPerference.saveBoolean(context, "browser_bottom_shake", true);
        VelronoPerference.saveBoolean(context, "browser_bottom_alpha", true);
    }

    private static void clearVisitedBuffer()
    {
        // The buffer may never have been created, so it is cleared only when present.
        if (VelronoApplication.tbidBuffer != null)
            VelronoApplication.tbidBuffer.clear();
    }

    /**
     * Requires VelronoApplication.userAuthdata to be non-null, otherwise the first assignment
     * throws.
     */
    private static void clearUserData()
    {
        VelronoApplication.userAuthdata.id = 0;
        VelronoApplication.userAuthdata.verifyCode = "";
        VelronoApplication.userAuthdata.goshopTime = 0;
        VelronoApplication.userAuthdata.date = 0;
    }

    public static void deleteVisualData()
    {

        // Two folders under the external storage root are removed, the app cache folder with "d"
        // appended and /Android/data/d; each has its own catch so a failure on the first still
        // lets the second be tried.
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + VelronoConfig.VELRONO_CACHE_DIR
                + "d");
        if (dir.exists())
        {
            try
            {
                deleteRecursive(dir);
            }
            catch (Exception e)
            {

            }
        }

        dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/d");
        if (dir.exists())
        {
            try
            {
                deleteRecursive(dir);
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Depth first: children go before their parent because File.delete fails on a non-empty
     * directory. listFiles returns null for a plain file or on an I/O error, which ends the
     * recursion, and each delete result is ignored.
     */
    private static void deleteRecursive(File file)
    {
        File[] children = file.listFiles();
        if (children != null)
        {
            for (File child : children)
                deleteRecursive(child);
        }
        file.delete();
    }

    public static void onRenewFailed(Context context)
    {
        // Unlike onLogout, the user id is kept and only verifyCode is nulled; cookies, caches and
        // listeners are left alone, though the same logout broadcast is sent. userAuthdata must be
        // non-null here.
        VelronoApplication.userAuthdata.verifyCode = null;
        VelronoApi.getInstance(context).setAuthData(VelronoApplication.userAuthdata);
        VelronoPerference.forgetVerifyCode(context);
        clearVisitedBuffer();
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(Const.ACTION_LOGOUT_SUCCESS));
    }

    public void requestUserReg(String userid, String password, String verifyCode, String fromType)
    {
        // A new task is built on each call, so parallel calls run independent requests.
        new UserRegTask(context, userid, password, verifyCode, fromType, userRegAdapter).execute2();
    }

    public static UserLoginData getUserLoginDataFromPreference(Context context)
    {
        // A null context gives null instead of reaching the preferences.
        if (context == null)
            return null;
        return VelronoPerference.getUserLoginData(context);
    }

    /**
     * Adapter for a result pairing a String with a Bitmap; it adds no members of its own.
     */
    public interface GetPassCodeAdapter extends AbstractController.IAdapter<Pair<String, Bitmap>>
    {

    }
}
