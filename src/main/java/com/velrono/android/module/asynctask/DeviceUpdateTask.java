package com.velrono.android.module.asynctask;

import android.content.Context;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.UpdateDeviceParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;

/**
 * Sends the periodic device update; updateModel 0 is the launch, 1 a return to the foreground.
 */
public class DeviceUpdateTask extends FLGenericTask<Boolean> {

    private final int mUpdateModel;
    private final ITaskListener mListener;

    public DeviceUpdateTask(Context context, int updateModel, ITaskListener listener) {
        super(context);
        mUpdateModel = updateModel;
        mListener = listener;
    }

    @Override
    protected Boolean getContent() throws HttpException {
        UpdateDeviceParam param = new UpdateDeviceParam(ctx);
        param.setApi("http://portal.example/passport/mobileapi/i/device/update");
        param.setUpdate_model(String.valueOf(mUpdateModel));
        return VelronoApi.getInstance(ctx).updateDevice(param);
    }

    @Override
    protected void onSuccess(Boolean result) {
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
