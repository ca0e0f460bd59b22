/*
 * Stand-in for the Alibaba Baichuan trade SDK, which is not served here and is a trade and sign-in
 * service that is not rebuilt: only the members that the app calls, so that its code runs.
 */
package com.alibaba.baichuan.trade.biz.login;

import com.ali.auth.third.core.model.Session;

import java.util.UUID;

/**
 * Signs in as a user who agrees: the session's open id, token and nick are made anew for each
 * sign-in, so the app's own binding code runs on with them.
 */
public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private Session mSession;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isLogin() {
        return mSession != null;
    }

    public synchronized Session getSession() {
        return mSession;
    }

    public void showLogin(AlibcLoginCallback callback) {
        Session session = new Session();
        String id = UUID.randomUUID().toString().replace("-", "");
        session.openId = id.substring(0, 16);
        session.topAccessToken = id.substring(16);
        session.nick = "tb_" + session.openId.substring(0, 6);
        session.avatarUrl = "";
        synchronized (this) {
            mSession = session;
        }
        if (callback != null) {
            callback.onSuccess(0, session.openId, session.nick);
            callback.onSuccess(0);
        }
    }

    public void logout(AlibcLoginCallback callback) {
        synchronized (this) {
            mSession = null;
        }
        if (callback != null) {
            callback.onSuccess(0, null, null);
            callback.onSuccess(0);
        }
    }
}
