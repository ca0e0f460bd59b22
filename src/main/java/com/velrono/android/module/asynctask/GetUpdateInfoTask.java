package com.velrono.android.module.asynctask;

import android.content.Context;

import com.velrono.android.basicarc.model.bean.NewUpdateInfoBean;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.GetUpdateInfoParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;

/**
 * Asks whether a newer version exists; type tells the server who asks (2: the user's check in
 * the settings).
 */
public class GetUpdateInfoTask extends FLGenericTask<NewUpdateInfoBean> {

    public interface UpdateInfoCallBackListener {
        void onSuccess(NewUpdateInfoBean info);

        void onFail(int errorType, String source);
    }

    private final int mType;
    private final UpdateInfoCallBackListener mListener;

    public GetUpdateInfoTask(Context context, int type, UpdateInfoCallBackListener listener) {
        super(context);
        mType = type;
        mListener = listener;
    }

    @Override
    protected NewUpdateInfoBean getContent() throws HttpException {
        GetUpdateInfoParam param = new GetUpdateInfoParam(ctx);
        param.setApi("http://portal.example/passport/mobileapi/v2/app/checkUpgrade");
        param.setType(String.valueOf(mType));
        return VelronoApi.getInstance(ctx).getUpdateInfo(param);
    }

    @Override
    protected void onSuccess(NewUpdateInfoBean result) {
        if (mListener == null) {
            return;
        }
        if (result != null) {
            mListener.onSuccess(result);
        } else {
            mListener.onFail(-1, HttpException.MSG_DATA_ERROR);
        }
    }

    @Override
    protected void onAnyError(int errorCode, String errorMsg) {
        if (mListener != null) {
            mListener.onFail(errorCode, errorMsg);
        }
    }
}
