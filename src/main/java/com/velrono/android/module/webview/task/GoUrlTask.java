package com.velrono.android.module.webview.task;

import android.content.Context;

import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.module.webview.interfaces.UrlHttpListener;

/**
 * Requests a gourl link: the answer is the target URL, or "0"/"1" when the configured URL is to
 * be loaded as it is.
 */
public class GoUrlTask extends FLGenericTask<String> {

    private final String mUrl;
    private UrlHttpListener<String> mListener;

    public GoUrlTask(Context context, String url) {
        super(context);
        mUrl = url;
    }

    public void setListener(UrlHttpListener<String> listener) {
        mListener = listener;
    }

    @Override
    protected String getContent() throws HttpException {
        return VelronoApi.getInstance(ctx).goUrl(mUrl, null);
    }

    @Override
    protected void onSuccess(String result) {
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
