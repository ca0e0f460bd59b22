package com.velrono.android.module.webview.task;

import android.content.Context;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.UploadTaobaoOrderParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.VelronoLog;

/**
 * Uploads the orders that a page handed over (the captureOrders bridge, or the order-catch rule of
 * a re-fetched page) as they came, and tells the caller whether the server took them.
 */
public class CatchOrderUploadTask extends FLGenericTask<Boolean> {

    public interface Callback {
        void onUploaded(boolean success, String msg);
    }

    private final String mOrders;
    private final Callback mCallback;

    public CatchOrderUploadTask(Context context, String orders, Callback callback) {
        super(context);
        mOrders = orders;
        mCallback = callback;
    }

    @Override
    protected Boolean getContent() throws HttpException {
        UploadTaobaoOrderParam param = new UploadTaobaoOrderParam(ctx);
        param.setBody(mOrders);
        return VelronoApi.getInstance(ctx).uploadTaobaoOrder(param);
    }

    @Override
    protected void onSuccess(Boolean result) {
        boolean success = result != null && result;
        VelronoLog.d("CatchOrder", "orders uploaded: " + success);
        if (mCallback != null) {
            mCallback.onUploaded(success, success ? "success" : "fail");
        }
    }

    @Override
    protected void onAnyError(int errorCode, String errorMsg) {
        VelronoLog.d("CatchOrder", "order upload failed: " + errorMsg);
        if (mCallback != null) {
            mCallback.onUploaded(false, errorMsg);
        }
    }
}
