package com.velrono.android.module.asynctask;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.manager.EntranceSuperfan;
import com.velrono.android.basicarc.model.bean.SFResource;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.GetSfResourceParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;

/**
 * Fetches the super-rebate resource into EntranceSuperfan; the listener (may be null) hears the
 * outcome.
 */
public class GetSFResourceTask extends FLGenericTask<SFResource> {

    private final AbstractController.IAdapter<SFResource> mListener;

    public GetSFResourceTask(AbstractController.IAdapter<SFResource> listener) {
        super(VelronoApplication.instance);
        mListener = listener;
    }

    @Override
    protected SFResource getContent() throws HttpException {
        GetSfResourceParam param = new GetSfResourceParam(ctx);
        param.setApi("http://service.example/app/v1/sf/resource.htm");
        return VelronoApi.getInstance(ctx).getSfResource(param);
    }

    @Override
    protected void onTaskBegin() {
        if (mListener != null) {
            mListener.requestStart();
        }
    }

    @Override
    protected void onSuccess(SFResource result) {
        if (result != null) {
            EntranceSuperfan.getInstance().initSFResource(result);
        }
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
