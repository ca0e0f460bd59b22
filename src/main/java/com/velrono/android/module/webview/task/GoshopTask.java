package com.velrono.android.module.webview.task;

import android.content.Context;

import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.module.webview.interfaces.UrlHttpListener;
import com.velrono.android.module.webview.model.bean.GoshopResponse;

import java.util.Map;

/**
 * Requests a goshop link (without following its redirect) and reports where the shop page is.
 */
public class GoshopTask extends FLGenericTask<GoshopResponse> {

    private final String mUrl;
    private final Map<String, String> mHeader;
    private UrlHttpListener<GoshopResponse> mListener;

    public GoshopTask(Context context, String url) {
        this(context, url, null);
    }

    public GoshopTask(Context context, String url, Map<String, String> header) {
        super(context);
        mUrl = url;
        mHeader = header;
    }

    public void setListener(UrlHttpListener<GoshopResponse> listener) {
        mListener = listener;
    }

    @Override
    protected GoshopResponse getContent() throws HttpException {
        return VelronoApi.getInstance(ctx).goshop(mUrl, mHeader);
    }

    @Override
    protected void onSuccess(GoshopResponse result) {
        if (mListener == null) {
            return;
        }
        if (result == null) {
            mListener.onException(-1, "");
        } else {
            mListener.onSuccess(result);
        }
    }

    @Override
    protected void onAnyError(int errorCode, String errorMsg) {
        if (mListener != null) {
            mListener.onException(errorCode, errorMsg);
        }
    }
}
