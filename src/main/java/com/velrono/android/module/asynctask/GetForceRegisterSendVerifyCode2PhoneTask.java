package com.velrono.android.module.asynctask;

import android.content.Context;

import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.GetForceRegisterSendVerifyCode2PhoneParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.VelronoUtils;

/**
 * Asks the server to send a verification code to the phone (way: the step of the send, position:
 * the page position). The answer is the countdown in seconds. Results reach the caller through
 * setListener.
 */
public class GetForceRegisterSendVerifyCode2PhoneTask extends FLGenericTask<Integer> {

    private final String mPhone;
    private final int mWay;
    private final int mPosition;
    private final String mRef;
    private AbstractController.IAdapter<Integer> mListener;

    public GetForceRegisterSendVerifyCode2PhoneTask(Context context, String phone, int way, int position, String ref) {
        super(context);
        mPhone = phone;
        mWay = way;
        mPosition = position;
        mRef = ref;
    }

    public void setListener(AbstractController.IAdapter<Integer> listener) {
        mListener = listener;
    }

    @Override
    protected Integer getContent() throws HttpException {
        GetForceRegisterSendVerifyCode2PhoneParam param = new GetForceRegisterSendVerifyCode2PhoneParam(ctx);
        param.setPhone(mPhone);
        param.setStep(mWay);
        param.setPosition(mPosition);
        param.setRef(mRef);
        param.setTime(VelronoUtils.getCurrentTimeSeconds());
        param.setApi("https://qcr.example/passport/mobileapi/i/mobile/sendVerifyMessage");
        return VelronoApi.getInstance(ctx).getForceRegisterSendVerifyCode2Phone(param);
    }

    @Override
    protected void onTaskBegin() {
        if (mListener != null) {
            mListener.requestStart();
        }
    }

    @Override
    protected void onSuccess(Integer result) {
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
