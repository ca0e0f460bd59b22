package com.velrono.android.module.asynctask;

import android.content.Context;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.GetActivityParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.module.ad.model.bean.FLActivityResponse;

/**
 * Fetches the activity area of a page position and hands it to the listener.
 */
public class GetActivityTask extends FLGenericTask<FLActivityResponse> {

    private final String mPos;
    private final ITaskListener mListener;

    public GetActivityTask(Context context, String pos, ITaskListener listener) {
        super(context);
        mPos = pos;
        mListener = listener;
    }

    @Override
    protected FLActivityResponse getContent() throws HttpException {
        GetActivityParam param = new GetActivityParam(ctx);
        param.setApi("http://service.example/app/v1/activity.htm");
        param.setPos(mPos);
        return VelronoApi.getInstance(ctx).getActivity(param);
    }

    @Override
    protected void onSuccess(FLActivityResponse result) {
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
