/*
 * Requests capture info for a given key and cd through VelronoApi and passes the outcome to an
 * optional ITaskListener. getContent builds a CaptureInfoParam from the two values stored by the
 * constructor. The success and error hooks forward the result, or the error code and message, to
 * the listener when there is one. The begin and finish hooks do nothing.
 */
package com.velrono.android.module.asynctask;

import android.content.Context;

import com.velrono.android.basicarc.model.bean.CaptureInfoData;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.CaptureInfoParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;

public class FetchCaptureInfoTask extends FLGenericTask<CaptureInfoData> {
    
    private String key;
    private String cd;
    /**
     * May be null. Both hooks that use it check for null first, so with no listener the result and
     * any error are dropped.
     */
    private ITaskListener listener;
    
    public FetchCaptureInfoTask(Context context, String key, String cd, ITaskListener listener) {
        super(context);
        this.key = key;
        this.cd = cd;
        this.listener = listener;
    }

    @Override
    protected CaptureInfoData getContent() throws HttpException {
        CaptureInfoParam cip = new CaptureInfoParam(ctx);
        cip.setKey(key);
        cip.setCd(cd);
        cip.setApi("http://qcr.example/gateway/app/v1/service/ud.htm");
        return VelronoApi.getInstance(ctx).getCaptureInfo(cip);
    }

    @Override
    protected void onSuccess(CaptureInfoData result) {
        if(null != listener){
            listener.onSuccess(result);
        }
    }

    @Override
    protected void onAnyError(int errCode, String errMsg) {
        if (null != listener) {
            listener.onException(errCode, errMsg);
        }
    }

    @Override
    protected void onTaskBegin() {
        
    }

    @Override
    protected void onTaskFinished() {
        
    }
    
}
