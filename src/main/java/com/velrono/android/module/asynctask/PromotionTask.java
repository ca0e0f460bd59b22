package com.velrono.android.module.asynctask;

import android.content.Context;

import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.model.bean.PromotionStruct;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.PromotionParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;

/**
 * Fetches the promotions for this device (new_device tells a fresh install apart); url, when
 * given, names the page that asks.
 */
public class PromotionTask extends FLGenericTask<PromotionStruct> {

    private final boolean mNewDevice;
    private final String mUrl;
    private final AbstractController.IAdapter<PromotionStruct> mListener;

    public PromotionTask(Context context, boolean newDevice, String url,
            AbstractController.IAdapter<PromotionStruct> listener) {
        super(context);
        mNewDevice = newDevice;
        mUrl = url;
        mListener = listener;
    }

    @Override
    protected PromotionStruct getContent() throws HttpException {
        PromotionParam param = new PromotionParam(ctx);
        param.setApi("http://service.example/app/v1/promotion.htm");
        param.setNew_device(mNewDevice ? "1" : "0");
        param.setUrl(mUrl);
        return VelronoApi.getInstance(ctx).getPromotion(param);
    }

    @Override
    protected void onTaskBegin() {
        if (mListener != null) {
            mListener.requestStart();
        }
    }

    @Override
    protected void onSuccess(PromotionStruct result) {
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
