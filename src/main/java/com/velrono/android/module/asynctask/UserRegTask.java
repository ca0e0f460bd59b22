package com.velrono.android.module.asynctask;

import android.content.Context;

import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.model.bean.RegisterBean;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.UserRegisterParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;

/**
 * Registers an account with a user name, password and verification code; fromType tells where
 * the registration started.
 */
public class UserRegTask extends FLGenericTask<RegisterBean> {

    private final String mUserName;
    private final String mPassword;
    private final String mVerifyCode;
    private final String mFromType;
    private final AbstractController.IAdapter<RegisterBean> mListener;

    public UserRegTask(Context context, String userName, String password, String verifyCode, String fromType,
            AbstractController.IAdapter<RegisterBean> listener) {
        super(context);
        mUserName = userName;
        mPassword = password;
        mVerifyCode = verifyCode;
        mFromType = fromType;
        mListener = listener;
    }

    @Override
    protected RegisterBean getContent() throws HttpException {
        UserRegisterParam param = new UserRegisterParam(ctx);
        param.setApi("http://portal.example/fun/api/user/userReg");
        param.setUsername(mUserName);
        param.setUserpassword(mPassword);
        param.setVerifycode(mVerifyCode);
        param.setType(mFromType);
        return VelronoApi.getInstance(ctx).userRegister(param);
    }

    @Override
    protected void onTaskBegin() {
        if (mListener != null) {
            mListener.requestStart();
        }
    }

    @Override
    protected void onSuccess(RegisterBean result) {
        if (mListener != null) {
            mListener.requestSuccess(result);
        }
    }

    @Override
    protected void onAnyError(int errorCode, String errorMsg) {
        if (mListener != null) {
            mListener.requestError(errorCode, errorMsg);
        }
    }

    @Override
    protected void onTaskFinished() {
        if (mListener != null) {
            mListener.requestEnd();
        }
    }
}
