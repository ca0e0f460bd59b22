package com.velrono.android.module.asynctask;

import android.content.Context;

import com.velrono.android.basicarc.model.bean.UserOAuthData;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.UserSyncParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;

/**
 * Syncs the user's data with the server after a login made in a web page.
 */
public class SyncUserTask extends FLGenericTask<Void> {

    private final UserOAuthData mAuthData;
    private final ITaskListener mListener;

    public SyncUserTask(Context context, UserOAuthData authData, ITaskListener listener) {
        super(context);
        mAuthData = authData;
        mListener = listener;
    }

    @Override
    protected Void getContent() throws HttpException {
        UserSyncParam param = new UserSyncParam(ctx);
        param.setApi("http://portal.example/passport/mobileapi/v1/sync/userData");
        if (mAuthData != null) {
            param.setUserid(String.valueOf(mAuthData.id));
            param.setVerify_code(mAuthData.verifyCode);
        }
        VelronoApi.getInstance(ctx).syncUser(param);
        return null;
    }

    @Override
    protected void onSuccess(Void result) {
        if (mListener != null) {
            mListener.onSuccess(result);
        }
    }

    @Override
    protected void onAnyError(int errorCode, String errorMsg) {
        if (mListener != null) {
            mListener.onException(errorCode, errorMsg);
        }
    }

    @Override
    protected void onTaskFinished() {
        if (mListener != null) {
            mListener.onFinish();
        }
    }
}
