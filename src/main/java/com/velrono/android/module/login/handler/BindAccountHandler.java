/*
 * Uses the app server to bind a Taobao login to an app account and to unbind it, and clears local
 * login state on logout. Bind and unbind each fetch a new session id with GetSessionIDTask first.
 * They then build a request from that id, its encrypt key and a device signature, run
 * BindAccountTask or UnbindAccountTask, and report the result to an AuthCallback. A successful
 * bind stores the returned OAuth data in VelronoApi, VelronoApplication and preferences and
 * broadcasts login success. Logout clears cookies, account data and subscription data and
 * broadcasts logout. The handler has no fields, so all its state lives in those shared objects.
 */
package com.velrono.android.module.login.handler;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.constants.Const;
import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.manager.SubscribeManager;
import com.velrono.android.basicarc.manager.TingYun;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.UserOAuthData;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.util.DES;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.abtest.manager.AbTestManager;
import com.velrono.android.module.login.LoginSignHelper;
import com.velrono.android.module.login.interfaces.AuthCallback;
import com.velrono.android.module.login.model.bean.SessionIDBean;
import com.velrono.android.module.login.model.bean.UnbindingData;
import com.velrono.android.module.login.model.param.AccountBindingParam;
import com.velrono.android.module.login.model.param.AccountUnbindingParam;
import com.velrono.android.module.login.task.BindAccountTask;
import com.velrono.android.module.login.task.GetSessionIDTask;
import com.velrono.android.module.login.task.UnbindAccountTask;
import com.velrono.android.module.login.util.AccountUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用账号绑定处理类，从网络获取账号相关信息和登录态
 */
public class BindAccountHandler {

    /**
     * 将淘宝账号与应用账号绑定
     */
    public void bindAccount(final AuthCallback callback) {
        //绑定账号时需要先获取一次sessionid
        fetchSessionId(new AbstractController.IAdapter() {
            @Override
            public void requestSuccess(Object obj) {
                // The session id fetched here is used for this one bind request and is not kept.
                handleSessionId((SessionIDBean) obj);
            }

            @Override
            public void requestStart() {

            }

            @Override
            public void requestEnd() {

            }

            @Override
            public void requestError(int code, String msg) {
                Map<String, String> map = new HashMap<>();
                map.put("BindAccountHandler", "bindAccount callback" + callback + " ===>requestError ");
                UserActLogCenter.onEvent(VelronoApplication.instance, "ui_show_event", map);
                // A session id failure ends the bind with the server's code and message, and no
                // bind request is sent.
                if (null != callback) {
                    callback.onFailure(code, msg);
                }
            }

            public void handleSessionId(SessionIDBean data) {
                Map<String, String> map = new HashMap<>();
                map.put("BindAccountHandler", "bindAccount  callback" + callback + " ===>requestSuccess ");
                UserActLogCenter.onEvent(VelronoApplication.instance, "ui_show_event", map);

                bindAccountWithSession(data, callback);
            }
        });
    }

    private void bindAccountWithSession(@NonNull SessionIDBean data, final AuthCallback callback) {
        // The Alibc SDK session supplies the token, open id, avatar and nick for the request. With
        // no session the bind fails with code -1 and no request is made.
        Session userSession = AlibcLogin.getInstance().getSession();

        if (null == userSession) {
            if (callback != null) {
                callback.onFailure(-1, "seesion为null");
            }
        } else {
            AccountBindingParam param = buildBindingParam(userSession, data);
            BindAccountTask.AuthorizeTaskCallback taskCallback = new BindAccountTask.AuthorizeTaskCallback() {

                @Override
                public void onSuccess2(UserOAuthData userData) {
                    // A response that Utils.isUserOAuthValid rejects is reported as failure with
                    // code -1, and nothing is stored.
                    if (!Utils.isUserOAuthValid(userData)) {
                        if (null != callback) {
                            callback.onFailure(-1, "userData invalid");
                        }
                        return;
                    }
                    // Stored before the callback runs, so the saved data and the login broadcast
                    // are already in place when the caller continues.
                    applyUserAuth(userData);
                    if (null != callback) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (null != callback) {
                        callback.onFailure(code, msg);
                    }
                }
            };
            BindAccountTask task = new BindAccountTask(param, taskCallback);
            task.execute2();
        }
    }

    private AccountBindingParam buildBindingParam(@NonNull Session userSession, @NonNull SessionIDBean data) {
        AccountBindingParam param = new AccountBindingParam();
        // Account fields come straight from the Taobao session, while sid and encryptKey come from
        // the session id fetched for this bind.
        param.setAccessToken(userSession.topAccessToken);
        param.setOpenid(userSession.openId);
        param.setAvatar(userSession.avatarUrl);
        param.setUsername(userSession.nick);
        param.setType("taobao");
        param.setDi(LoginSignHelper.buildDeviceSignature(VelronoApplication.instance));
        param.setEncryptKey(data.getEncryptKey());
        param.setSid(data.getSessionId());
        return param;
    }

    private void applyUserAuth(@NonNull UserOAuthData userData) {
        // Checked again here, so this method stores nothing for invalid data even when called
        // without the check in onSuccess2.
        if (Utils.isUserOAuthValid(userData)) {
            // save login response data to api
            VelronoApi.getInstance(VelronoApplication.instance).setAuthData(userData);
            VelronoApplication.userAuthdata = userData;
            VelronoPerference.saveAuthToken(VelronoApplication.instance, userData);

            // send login success broadcast
            LocalBroadcastManager.getInstance(VelronoApplication.instance)
                    .sendBroadcast(new Intent(Const.ACTION_LOGIN_SUCCESS));
            // update user id in SubscribeManager
            String id = String.valueOf(userData.id);
            // SubscribeManager and the TingYun helper both get the numeric user id as a decimal
            // string.
            SubscribeManager.getInstance().updateInfo(id);

            // update uid for tingyun
            TingYun.TingYunHelper.start(String.valueOf(userData.id));
        }
    }

    /**
     * 解除账号绑定
     */
    public void unbindAccount(final UnbindingData unbindingData, final AuthCallback callback) {
        // Works like bindAccount: first a new session id, then the unbind request. A fetch error
        // ends the unbind with the server's code and message.
        fetchSessionId(new AbstractController.IAdapter() {
            @Override
            public void requestSuccess(Object obj) {
                handleSessionId((SessionIDBean) obj);
            }

            @Override
            public void requestStart() {

            }

            @Override
            public void requestEnd() {

            }

            @Override
            public void requestError(int code, String msg) {
                if (null != callback) {
                    callback.onFailure(code, msg);
                }
            }

            public void handleSessionId(SessionIDBean data) {
                unbindAccountWithSession(data, unbindingData, callback);
            }
        });
    }

    /**
     * Success is reported only when the task calls onRevoked. No local state changes here; local
     * state is cleared by logout, which AuthLoginController calls separately.
     */
    private void unbindAccountWithSession(@NonNull SessionIDBean data, final UnbindingData unbindingData, final AuthCallback callback) {
        UnbindAccountTask.RevokeAuthorizationTaskCallback taskCallback = new UnbindAccountTask.RevokeAuthorizationTaskCallback() {
            @Override
            public void onRevoked() {
                if (null != callback) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (null != callback) {
                    callback.onFailure(code, msg);
                }
            }
        };
        UnbindAccountTask task = new UnbindAccountTask(buildUnbindingParam(unbindingData, data), taskCallback);
        task.execute2();
    }

    private AccountUnbindingParam buildUnbindingParam(@NonNull UnbindingData userSession, @NonNull SessionIDBean data) {
        AccountUnbindingParam param = new AccountUnbindingParam();
        // These setters take crossed fields of UnbindingData, and buildUnbindingData fills that
        // object crossed too: openId holds the session's top access token and accessToken its open
        // id. The two crossings cancel, so the request gets the access token as accessToken and
        // the open id as openid. uid is taken from type, which holds the app user id string.
        param.setAccessToken(userSession.openId);
        param.setOpenid(userSession.accessToken);
        param.setUsername(userSession.username);
        param.setUid(userSession.type);
        param.setType("taobao");
        param.setDi(LoginSignHelper.buildDeviceSignature(VelronoApplication.instance));
        param.setEncryptKey(data.getEncryptKey());
        param.setSid(data.getSessionId());
        return param;
    }

    /**
     * 应用登录态退出
     *
     * @param fromGourl 标记是否从gourl发起登出
     */
    public void logout(boolean fromGourl) {

        // Computed before anything is cleared. It stays null if encoding throws, including when
        // userAuthdata is null, and the broadcast then carries no logout_uid.
        String uidBegin = null;
        try {
            uidBegin = DES.encode("YOUR_KEY", VelronoApplication.userAuthdata.getIdStr());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This local cleanup does not depend on the server unbind: AuthLoginController calls
        // logout right after starting the unbind, without waiting for its result.
        AccountUtil.clearCookies();
        AccountUtil.clearAccountData();

        AccountUtil.clearTbidBuffer();
        SubscribeManager.getInstance().clearBrandId();
        SubscribeManager.getInstance().clearKeyWord();

        //清除用户AB测试标识
        AbTestManager.getsInstance().removeUserAbtest();

        //发送登出成功消息
        sendLogoutBroadcast(fromGourl, uidBegin);
    }

    private void sendLogoutBroadcast(final boolean fromGourl, final String uid) {
        Intent intent = new Intent(Const.ACTION_LOGOUT_SUCCESS);
        // logout_from is set to gourl only for logouts started from gourl. Other logouts carry no
        // such extra.
        if (fromGourl) {
            intent.putExtra("logout_from", "gourl");
        }
        // A null or empty uid is left out instead of being sent as an empty extra.
        if (!TextUtils.isEmpty(uid)) {
            intent.putExtra("logout_uid", uid);
        }
        LocalBroadcastManager.getInstance(VelronoApplication.instance).sendBroadcast(intent);
    }

    /**
     * 获取sessionID，用于绑定和解绑账号
     */
    private void fetchSessionId(@NonNull final AbstractController.IAdapter<SessionIDBean> adapter) {
        // Each call starts a new task with the application context, so every bind or unbind costs
        // one extra session id request.
        GetSessionIDTask task = new GetSessionIDTask(VelronoApplication.instance, adapter);
        task.execute2();
    }
}
