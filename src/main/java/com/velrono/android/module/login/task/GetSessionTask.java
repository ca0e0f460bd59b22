/*
 * Requests a new session id: fetchSession signs the device, builds DeviceRequestParams and calls
 * the session API, and the task lifecycle relays start, success, error and end to an IAdapter
 * callback. requestStart and requestEnd bracket the request. A null result is only logged, so the
 * callback then receives neither requestSuccess nor requestError.
 */
package com.velrono.android.module.login.task;

import android.content.Context;

import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.login.LoginSignHelper;
import com.velrono.android.module.login.model.bean.LoginTokenData;
import com.velrono.android.module.login.union.DeviceRequestParams;

/**
 * 获取新的session_id
 */
public class GetSessionTask extends FLGenericTask {

    private Context context;
    private AbstractController.IAdapter<LoginTokenData> callback;

    @Override
    protected Object getContent() throws HttpException {
        return fetchSession();
    }

    @Override
    protected void onTaskBegin() {
        if (callback != null) {
            callback.requestStart();
        }
    }

    @Override
    protected void onSuccess(Object data) {
        deliverSession((LoginTokenData) data);
    }

    public GetSessionTask(Context context, AbstractController.IAdapter<LoginTokenData> callback) {
        super(context);
        this.context = context;
        this.callback = callback;
    }

    protected LoginTokenData fetchSession() throws HttpException {
        // The device signature goes into di, the only request-specific value DeviceRequestParams
        // puts in its query next to src, v and gender.
        final DeviceRequestParams params = new DeviceRequestParams((context));
        params.setDeviceId(LoginSignHelper.buildDeviceSignature(context));
        params.setApi("https://login.example/passport/client/user/session");
        return VelronoApi.getInstance(ctx).getSessionID(params);
    }


    /**
     * A null tokenData is logged instead of reported, so callers should not expect a success or
     * error call in that case. Every callback call is skipped when callback is null.
     */
    protected void deliverSession(LoginTokenData tokenData) {
        if (tokenData != null) {
            if (callback != null) {
                callback.requestSuccess(tokenData);
            }
        } else {
            VelronoLog.e("Acme", "GetSessionIDTask data is null");
        }
    }

    @Override
    protected void onAnyError(int errorCode, String errorMsg) {
        if (callback != null) {
            callback.requestError(errorCode, errorMsg);
        }
    }

    @Override
    protected void onTaskFinished() {
        if (callback != null) {
            callback.requestEnd();
        }
    }
}
