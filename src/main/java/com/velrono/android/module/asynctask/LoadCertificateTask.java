package com.velrono.android.module.asynctask;

import android.content.Context;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.DeviceRegisterResponseBean;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.network.requestParam.DeviceRegistParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;

/**
 * Registers the device and keeps the certificate the server answers with (preference
 * "device_cert"); whether this is a new device goes to VelronoApplication.isNewDevice.
 */
public class LoadCertificateTask extends FLGenericTask<DeviceRegisterResponseBean> {

    public static final String KEY_DEVICE_CERT = "device_cert";

    private final ITaskListener mListener;

    public LoadCertificateTask(Context context, ITaskListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    protected DeviceRegisterResponseBean getContent() throws HttpException {
        DeviceRegistParam param = new DeviceRegistParam(ctx);
        param.setApi("http://portal.example/passport/client/device/regist");
        DeviceRegisterResponseBean bean = VelronoApi.getInstance(ctx).deviceRegist(param);
        if (bean != null && !TextUtils.isEmpty(bean.getCert())) {
            VelronoPerference.saveString(ctx, KEY_DEVICE_CERT, bean.getCert());
        }
        return bean;
    }

    @Override
    protected void onSuccess(DeviceRegisterResponseBean result) {
        if (result != null) {
            VelronoApplication.isNewDevice = result.getNewDevice() == 1;
        }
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
