/*
 * Runs an account-bind request through the FLGenericTask lifecycle: getContent calls the bind API
 * with the supplied BindUnionParams, and onSuccess or onAnyError turns the outcome into a
 * BindCallback call. A response counts as success only when its code equals SUCCESS_CODE. A null
 * response or any other code is reported as a failure with code -1.
 */
package com.velrono.android.module.login.task;

import android.support.annotation.NonNull;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.UserOAuthData;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.module.login.union.BindUnionParams;

public class BindAccountTask extends FLGenericTask {

    private BindCallback callback;
    private BindUnionParams params;
    /**
     * dispatchResult treats this response code as a successful bind; any other code, e.g. 1,
     * becomes onBindFailed(-1, ...).
     */
    private static final int SUCCESS_CODE = 0;

    public BindAccountTask(@NonNull BindUnionParams params, BindCallback callback) {
        // The application-wide instance is passed as the context, so callers never supply one.
        super(VelronoApplication.instance);
        this.callback = callback;
        this.params = params;
    }

    @Override
    protected Object getContent() throws HttpException {
        return requestBind();
    }

    /**
     * onSuccess casts its argument to UserOAuthData, matching the type returned here.
     */
    protected UserOAuthData requestBind() throws HttpException {
        return VelronoApi.getInstance(VelronoApplication.instance).bindAccount(params);
    }

    @Override
    protected void onTaskBegin() {
    }

    @Override
    protected void onSuccess(Object data) {
        dispatchResult((UserOAuthData) data);
    }

    /**
     * Null data and a non-matching code both map to error code -1 but carry different fixed
     * messages, so only the message tells them apart. Nothing is reported when callback is null.
     */
    protected void dispatchResult(UserOAuthData data) {
        if (callback != null) {
            if (data != null && data.getCode() == SUCCESS_CODE) {
                callback.onBindSucceeded(data);
            } else {
                if (data == null) {
                    callback.onBindFailed(-1, "数据为空");
                } else {
                    callback.onBindFailed(-1, "绑定数据异常");
                }
            }
        }
    }

    @Override
    protected void onTaskFinished() {

    }

    @Override
    protected void onAnyError(int errorCode, String errorMsg) {
        if (callback != null) {
            callback.onBindFailed(errorCode, errorMsg);
        }
    }

    public interface BindCallback {
        void onBindSucceeded(UserOAuthData data);
        void onBindFailed(int errorCode, String errorMsg);
    }
}
