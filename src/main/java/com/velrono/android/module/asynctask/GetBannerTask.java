package com.velrono.android.module.asynctask;

import android.content.Context;

import com.velrono.android.basicarc.model.bean.BannerList;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.GetBannerParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;

/**
 * Fetches the banners of a page position and hands them to the listener.
 */
public class GetBannerTask extends FLGenericTask<BannerList> {

    private final String mPos;
    private final ITaskListener mListener;

    public GetBannerTask(Context context, String pos, ITaskListener listener) {
        super(context);
        mPos = pos;
        mListener = listener;
    }

    @Override
    protected BannerList getContent() throws HttpException {
        GetBannerParam param = new GetBannerParam(ctx);
        param.setApi("http://service.example/app/v2/banner.htm");
        param.setPos(mPos);
        return VelronoApi.getInstance(ctx).getBanners(param);
    }

    @Override
    protected void onSuccess(BannerList result) {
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
