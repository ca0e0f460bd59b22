/*
 * Asks the backend for keyword suggestions for one search source and passes the result to a
 * caller-supplied Listener. getContent packs the keyword and source id captured in the constructor
 * into a GetAssociationParam and fetches through VelronoBusiness. The overridden success and error
 * hooks forward to the listener, while the begin and finish hooks do nothing. cancel both cancels
 * the task and drops the listener, and because each forwarding hook checks for null, no callback
 * reaches the caller after cancel.
 */
package com.velrono.android.module.mainsearch;

import android.content.Context;

import com.velrono.android.basicarc.network.business.VelronoBusiness;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.mainsearch.input.bean.AssociationBean;
import com.velrono.android.module.mainsearch.input.bean.GetAssociationParam;

public class GetAssociationTask extends FLGenericTask<AssociationBean> {

    private final static String TAG = "GetAssociationTask";

    private String keyword;
    private String sourceId;

    private Listener mListener;

    public GetAssociationTask(Context context, String keyword, String sourceId, Listener listener) {
        super(context);
        this.keyword = keyword;
        this.sourceId = sourceId;
        mListener = listener;
    }

    public void cancel() {
        // Cancel with interruption first, then clear the listener so that a result or error still
        // arriving afterwards is dropped.
        super.cancel(true);
        mListener = null;
    }

    @Override
    protected AssociationBean getContent() throws HttpException {
        GetAssociationParam param = new GetAssociationParam(ctx);
        param.setKeyWord(keyword);
        param.setSourceid(sourceId);
        param.setApi("http://api.search.example/gateway/api/v1/search/sug.htm");
        return VelronoBusiness.getInstance(ctx).getMainSearchAssociations(param);
    }

    @Override
    protected void onTaskBegin() {
    }

    @Override
    protected void onSuccess(AssociationBean bean) {
        VelronoLog.d(TAG, "showHistories()___");
        if (mListener != null) {
            mListener.onSuccess(bean);
        }
    }

    @Override
    protected void onTaskFinished() {
    }

    @Override
    protected void onAnyError(int statusCode, String exception) {
        VelronoLog.d(TAG, "onAnyError()___");
        if (mListener != null) {
            mListener.onFail(statusCode, exception);
        }
    }

    public interface Listener {
        void onSuccess(AssociationBean bean);

        void onFail(int statusCode, String exception);
    }
}
