package com.velrono.android.module.asynctask;

import android.content.Context;

import com.velrono.android.basicarc.controller.PageLoginController;
import com.velrono.android.basicarc.model.bean.UserOAuthData;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.RenewParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;

/**
 * Renews the logged-in user's verify code. A refused renewal drops the verify code
 * (PageLoginController.onRenewFailed); an accepted one keeps the login
 * (PageLoginController.onRenewSuccess).
 */
public class RenewTask extends FLGenericTask<Boolean> {

    private final UserOAuthData mAuthData;

    public RenewTask(Context context, int threadPriority, UserOAuthData authData) {
        super(context, threadPriority);
        mAuthData = authData;
    }

    @Override
    protected Boolean getContent() throws HttpException {
        if (mAuthData == null) {
            return false;
        }
        RenewParam param = new RenewParam(ctx);
        param.setApi("http://portal.example/fun/api/user/renew");
        param.setUserid(String.valueOf(mAuthData.id));
        param.setVerify_code(mAuthData.verifyCode);
        return VelronoApi.getInstance(ctx).renewVerifyCode(param);
    }

    @Override
    protected void onSuccess(Boolean result) {
        if (ctx == null || mAuthData == null) {
            return;
        }
        if (result != null && result) {
            PageLoginController.onRenewSuccess(ctx, mAuthData);
        } else {
            PageLoginController.onRenewFailed(ctx);
        }
    }
}
