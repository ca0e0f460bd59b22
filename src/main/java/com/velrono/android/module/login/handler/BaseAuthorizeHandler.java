package com.velrono.android.module.login.handler;

import com.velrono.android.module.login.interfaces.AuthCallback;

/**
 * 授权登录相关操作接口
 */
public interface BaseAuthorizeHandler {

    /**
     * 授权是否有效
     */
    boolean isAuthorized();

    /**
     * 开始授权
     */
    void authorize(AuthCallback callback);

    /**
     * 退出授权
     */
    void logout(AuthCallback callback);
}
