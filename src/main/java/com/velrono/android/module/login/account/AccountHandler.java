/*
 * Binds a Taobao login to a Velrono account, and tears down the logged-in state on logout. Both
 * bind paths first fetch a LoginTokenData through GetSessionTask. They then submit a request that
 * carries its sid and getDecryptedEkey value as the sid and key. bindAccount takes the identity
 * fields from the current Alibc session and, on a valid reply, stores the returned UserOAuthData
 * everywhere login state lives. bindTaobaoAccount takes them from a caller-supplied AuthInfo and
 * only relays the outcome. Results reach the caller through a LoginCallback that may be null.
 */
package com.velrono.android.module.login.account;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.constants.Const;
import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.controller.PageLoginController;
import com.velrono.android.basicarc.manager.SubscribeManager;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.UserOAuthData;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.util.DES;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.abtest.manager.AbTestManager;
import com.velrono.android.module.login.LoginSignHelper;
import com.velrono.android.module.login.callback.LoginCallback;
import com.velrono.android.module.login.model.bean.AuthInfo;
import com.velrono.android.module.login.model.bean.LoginTokenData;
import com.velrono.android.module.login.union.BindUnionParams;
import com.velrono.android.module.login.union.UnbindUnionParams;
import com.velrono.android.module.login.task.BindAccountTask;
import com.velrono.android.module.login.task.GetSessionTask;
import com.velrono.android.module.login.task.UnbindAccountTask;
import com.velrono.android.module.login.logout.LogoutHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 负责帐号绑定与退出登录
 */

public class AccountHandler {

    /**
     * Returns at once; the callback later gets onSuccess or onFailure from either the token fetch
     * or the bind stage. A UserActLogCenter event is logged on each fetch outcome, but not on the
     * bind outcome.
     */
    public void bindAccount(final LoginCallback callback) {
        fetchBindInfo(new AbstractController.IAdapter() {

            @Override
            public void requestSuccess(Object item) {
                // The cast assumes GetSessionTask delivers a LoginTokenData item.
                onBindInfoReceived((LoginTokenData) item);
            }

            @Override
            public void requestStart() {

            }

            @Override
            public void requestError(int errorType, String detail) {
                // Logs the callback's string form, then passes the fetch error code and detail on
                // unchanged.
                Map<String, String> map = new HashMap<String, String>();
                map.put("BindAccountHandler", "bindAccount callback" + callback + " ===>requestError ");
                UserActLogCenter.onEvent(VelronoApplication.instance, "ui_show_event", map);
                if (null != callback) {
                    callback.onFailure(errorType, detail);
                }

            }

            @Override
            public void requestEnd() {

            }

            public void onBindInfoReceived(LoginTokenData token) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("BindAccountHandler", "bindAccount  callback" + callback + " ===>requestSuccess ");
                UserActLogCenter.onEvent(VelronoApplication.instance, "ui_show_event", map);
                submitBind(token, callback);
            }
        });

    }

    /**
     * The Alibc session is read at submit time, so a session gone by the end of the token fetch
     * ends in onFailure(-1, ...) with no bind request sent.
     */
    private void submitBind(@NonNull final LoginTokenData token, final LoginCallback callback) {
        Session session = AlibcLogin.getInstance().getSession();
        if(session == null) {
            if(callback != null) {
                callback.onFailure(-1, "seesion为null");
            }
            return;
        }
        // Auth data is stored before the callback fires, so the callback already sees the
        // logged-in state. Auth data that saveAuthData would not keep fails the bind.
        BindAccountTask task = new BindAccountTask(buildBindRequest(session, token), new BindAccountTask.BindCallback() {
            @Override
            public void onBindSucceeded(UserOAuthData authData) {
                if (!Utils.isUserOAuthValid(authData)) {
                    // Calls this anonymous callback's own onBindFailed, so the caller receives -1
                    // and the message exactly as it would for a server-side failure.
                    onBindFailed(-1, "userData invalid");
                    return;
                }
                saveAuthData(authData);
                if (null != callback) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onBindFailed(int errorType, String detail) {
                if (null != callback) {
                    callback.onFailure(errorType, detail);
                }
            }
        });
        task.execute2();
    }

    /**
     * Marks the type as taobao and adds the device signature, the token's sid, and its
     * getDecryptedEkey value as the key.
     */
    private BindUnionParams buildBindRequest(@NonNull Session session, @NonNull LoginTokenData token) {
        BindUnionParams request = new BindUnionParams();
        request.setAccessToken(session.topAccessToken);
        request.setOpenid(session.openId);
        request.setAvatar(session.avatarUrl);
        request.setUsername(session.nick);
        request.setType("taobao");
        request.setDeviceId(LoginSignHelper.buildDeviceSignature(VelronoApplication.instance));
        request.setKey(token.getDecryptedEkey());
        request.setSid(token.getSid());
        return request;
    }


    /**
     * Pushes one login to each holder of login state, in order: the API client, the static
     * VelronoApplication.userAuthdata, preferences, PageLoginController, an ACTION_LOGIN_SUCCESS
     * broadcast, then SubscribeManager. For SubscribeManager the id is turned into text (id 123
     * becomes "123"). Broadcast receivers can therefore already read userAuthdata. Invalid data
     * changes nothing.
     */
    private void saveAuthData(@NonNull UserOAuthData authData) {
        if (Utils.isUserOAuthValid(authData)) {
            VelronoApi.getInstance(VelronoApplication.instance).setAuthData(authData);
            VelronoApplication.userAuthdata = authData;
            VelronoPerference.saveAuthToken(VelronoApplication.instance, authData);
            PageLoginController.onLoginSuccess(VelronoApplication.instance, authData);
            LocalBroadcastManager.getInstance(VelronoApplication.instance).sendBroadcast(new Intent(Const.ACTION_LOGIN_SUCCESS));
            String userId = String.valueOf(authData.id);
            SubscribeManager.getInstance().updateInfo(userId);
        }
    }

    /**
     * Same two-stage flow as bindAccount, but the identity comes from authInfo, nothing is stored
     * on success, and no events are logged.
     */
    public void bindTaobaoAccount(final AuthInfo authInfo, final LoginCallback callback) {


        fetchBindInfo(new AbstractController.IAdapter() {

            @Override
            public void requestSuccess(Object item) {
                onTaobaoInfoReceived((LoginTokenData) item);
            }

            @Override
            public void requestStart() {

            }

            @Override
            public void requestError(int errorType, String detail) {
                if (null != callback) {
                    callback.onFailure(errorType, detail);
                }
            }

            @Override
            public void requestEnd() {

            }

            public void onTaobaoInfoReceived(LoginTokenData token) {

                submitTaobaoBind(token, authInfo, callback);
            }

        });
    }

    /**
     * No session check and no validity check here: the UnbindAccountTask result is relayed as is,
     * and success carries no data.
     */
    private void submitTaobaoBind(LoginTokenData token, AuthInfo authInfo, final LoginCallback callback) {
        UnbindAccountTask task = new UnbindAccountTask(buildTaobaoBindRequest(authInfo, token), new UnbindAccountTask.UnbindCallback() {
            @Override
            public void onUnbindSucceeded() {
                if (null != callback) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onUnbindFailed(int errorType, String detail) {
                if (null != callback) {
                    callback.onFailure(errorType, detail);
                }
            }
        });
        task.execute2();
    }

    /**
     * Unlike buildBindRequest, this sends the Velrono uid from authInfo and no avatar.
     */
    private UnbindUnionParams buildTaobaoBindRequest(@NonNull AuthInfo authInfo, @NonNull LoginTokenData token) {
        UnbindUnionParams request = new UnbindUnionParams();
        request.setAccessToken(authInfo.accessToken);
        request.setOpenid(authInfo.openId);
        request.setUsername(authInfo.username);
        request.setUid(authInfo.uid);
        request.setType("taobao");
        request.setDeviceId(LoginSignHelper.buildDeviceSignature(VelronoApplication.instance));
        request.setKey(token.getDecryptedEkey());
        request.setSid(token.getSid());
        return request;
    }

    /**
     * The uid is encoded first, while VelronoApplication.userAuthdata is still set. If it is null or
     * encoding throws, the exception is swallowed and the broadcast is sent without logout_uid.
     * The cleanup below runs either way.
     */
    public void logout(boolean isSilently) {
        String ecryptUid = null;
        try {
            ecryptUid = DES.encode("YOUR_KEY", VelronoApplication.userAuthdata.getIdStr());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // All clearing steps finish before PageLoginController.onLogout and the broadcast run.
        LogoutHelper.clearCookies();
        LogoutHelper.clearUserAuth();
        LogoutHelper.clearLoginCache();
        // 清空帐号登陆时同步的订阅信息
        SubscribeManager.getInstance().clearBrandId();
        SubscribeManager.getInstance().clearKeyWord();
        PageLoginController.onLogout(VelronoApplication.instance, isSilently);
        AbTestManager.getsInstance().removeUserAbtest();
        sendLogoutBroadcast(isSilently, ecryptUid);
    }

    /**
     * Adds logout_from=gourl only for a silent logout. Adds logout_uid only when the value is
     * non-empty, and TextUtils.isEmpty also treats null as empty. Example: isSilently=false with a
     * null uid sends the bare action.
     */
    private void sendLogoutBroadcast(boolean isSilently, String ecryptedUid) {

        Intent intent = new Intent(Const.ACTION_LOGOUT_SUCCESS);

        if (isSilently) {
            intent.putExtra("logout_from", "gourl");
        }

        if (!TextUtils.isEmpty(ecryptedUid)) {
            intent.putExtra("logout_uid", ecryptedUid);
        }

        LocalBroadcastManager.getInstance(VelronoApplication.instance).sendBroadcast(intent);
    }

    /**
     * The shared first stage of both bind flows: the adapter gets the parsed token in
     * requestSuccess or an error in requestError.
     */
    private void fetchBindInfo(@NonNull AbstractController.IAdapter <LoginTokenData> callback) {
        GetSessionTask task = new GetSessionTask(VelronoApplication.instance, callback);
        task.execute2();
    }

}
