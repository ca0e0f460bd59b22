package com.velrono.android.module.asynctask;

import android.content.Context;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.GetPushMessageParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;

import org.json.JSONObject;

/**
 * Registers a push token with the server; the answer is the push switch of the device.
 */
public class SendTokenTask extends FLGenericTask<JSONObject> {

    public interface SendTokenTaskListener {
        void onSuccess(int pushSwich);

        void onException(int statusCode, String errorMsg);
    }

    private final String mToken;
    private final String mType;
    private SendTokenTaskListener mListener;

    public SendTokenTask(Context context, String token, String type) {
        super(context);
        mToken = token;
        mType = type;
    }

    public void setListener(SendTokenTaskListener listener) {
        mListener = listener;
    }

    @Override
    protected JSONObject getContent() throws HttpException {
        GetPushMessageParam param = new GetPushMessageParam(ctx);
        param.setApi("http://portal.example/passport/Mobileapi/i/device/tokenRegist");
        param.setToken(mToken);
        param.setType(mType);
        return VelronoApi.getInstance(ctx).sendDeviceToken(param);
    }

    @Override
    protected void onSuccess(JSONObject result) {
        if (mListener != null) {
            mListener.onSuccess(result == null ? 0 : result.optInt("data"));
        }
    }

    @Override
    protected void onAnyError(int errorCode, String errorMsg) {
        if (mListener != null) {
            mListener.onException(errorCode, errorMsg);
        }
    }
}
