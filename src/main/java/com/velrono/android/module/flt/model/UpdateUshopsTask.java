package com.velrono.android.module.flt.model;

import android.content.Context;

import com.velrono.android.basicarc.model.bean.ShopUnionBean;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.module.asynctask.ITaskListener;
import com.velrono.android.module.flt.manager.FltManager;

import java.util.List;

/**
 * Sends the changed union-shop switches; once the server accepts them they are written to the
 * local shop records too.
 */
public class UpdateUshopsTask extends FLGenericTask<Boolean> {

    private final List<ShopUnionBean> mUshops;
    private final ITaskListener mListener;

    public UpdateUshopsTask(Context context, List<ShopUnionBean> ushops, ITaskListener listener) {
        super(context);
        mUshops = ushops;
        mListener = listener;
    }

    @Override
    protected Boolean getContent() throws HttpException {
        UpdateUshopsParam param = new UpdateUshopsParam(ctx);
        param.setUshops(mUshops);
        return VelronoApi.getInstance(ctx).updateUshops(param);
    }

    @Override
    protected void onSuccess(Boolean result) {
        if (result != null && result) {
            FltManager.getInstance().updateUserShopUnion(mUshops);
            if (mListener != null) {
                mListener.onSuccess(result);
            }
        } else if (mListener != null) {
            mListener.onException(0, null);
        }
    }

    @Override
    protected void onAnyError(int errCode, String errMsg) {
        if (mListener != null) {
            mListener.onException(errCode, errMsg);
        }
    }

    @Override
    protected void onTaskBegin() {
    }

    @Override
    protected void onTaskFinished() {
        if (mListener != null) {
            mListener.onFinish();
        }
    }
}
