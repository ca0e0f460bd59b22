package com.velrono.android.module.asynctask;

import android.content.Context;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.LogoutParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;

/**
 * Tells the server that the user logged out.
 */
public class LogoutTask extends FLGenericTask<Boolean> {

    private final long mUserId;
    private final String mVerifyCode;

    public LogoutTask(Context context, long userId, String verifyCode) {
        super(context);
        mUserId = userId;
        mVerifyCode = verifyCode;
    }

    @Override
    protected Boolean getContent() throws HttpException {
        LogoutParam param = new LogoutParam(ctx);
        param.setApi("http://portal.example/passport/mobileapi/i/user/logout");
        param.setUserid(String.valueOf(mUserId));
        param.setVerify_code(mVerifyCode);
        return VelronoApi.getInstance(ctx).logout(param);
    }
}
