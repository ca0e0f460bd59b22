package com.velrono.android.module.asynctask;

import android.content.Context;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.model.bean.UserdataBean;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.GetSuperfanUserDataParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.Utils;

/**
 * Fetches the super-rebate user data named by key (e.g. "qcode", "popmsg") for the logged-in user
 * (an empty uid when nobody is logged in).
 */
public class GetUserdataTask extends FLGenericTask<UserdataBean> {

    private final AbstractController.IAdapter<UserdataBean> mListener;
    private final String mKey;

    public GetUserdataTask(Context context, AbstractController.IAdapter<UserdataBean> listener, String key) {
        super(context);
        mListener = listener;
        mKey = key;
    }

    @Override
    protected UserdataBean getContent() throws HttpException {
        GetSuperfanUserDataParam param = new GetSuperfanUserDataParam(ctx);
        param.setApi("http://service.example/app/v3/sf/userdata.htm");
        param.setKey(mKey);
        param.setUid(Utils.isUserOAuthValid() ? String.valueOf(VelronoApplication.userAuthdata.id) : "");
        return VelronoApi.getInstance(ctx).getSuperfanQcodeList(param);
    }

    @Override
    protected void onTaskBegin() {
        if (mListener != null) {
            mListener.requestStart();
        }
    }

    @Override
    protected void onSuccess(UserdataBean result) {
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
