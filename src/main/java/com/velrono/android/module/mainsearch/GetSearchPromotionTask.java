/*
 * Fetches promotion content for a search keyword and source and reports it to a caller-supplied
 * Listener. getContent builds a GetSearchPromotionParam from the keyword and source id given to
 * the constructor and loads it through VelronoBusiness. onSuccess and onAnyError pass the outcome
 * on, and the begin and finish hooks are empty. After cancel the listener is null, and both
 * forwarding hooks check for that, so a cancelled task stays silent.
 */
package com.velrono.android.module.mainsearch;

import android.content.Context;

import com.velrono.android.basicarc.network.business.VelronoBusiness;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.module.mainsearch.input.bean.GetSearchPromotionParam;
import com.velrono.android.module.mainsearch.input.bean.SearchPromotionBean;

public class GetSearchPromotionTask extends FLGenericTask<SearchPromotionBean> {

    private final static String TAG = "GetSearchPromotionTask";

    private String mKeyword;
    private String mSourceId;

    private GetSearchPromotionTask.Listener mListener;

    public GetSearchPromotionTask(Context context, String keyword, String sourceid, GetSearchPromotionTask.Listener listener) {
        super(context);
        mKeyword = keyword;
        mSourceId = sourceid;
        mListener = listener;
    }

    public void cancel() {
        super.cancel(true);
        mListener = null;
    }

    @Override
    protected SearchPromotionBean getContent() throws HttpException {
        GetSearchPromotionParam param = new GetSearchPromotionParam(ctx);
        param.setKeyWord(mKeyword);
        param.setSourceid(mSourceId);
        param.setApi("http://api.search.example/gateway/api/v1/search/promotion.htm");
        // An HttpException from the business call is not caught here; it propagates out of
        // getContent.
        return VelronoBusiness.getInstance(ctx).getSearchPromotions(param);
    }

    @Override
    protected void onTaskBegin() {
    }

    @Override
    protected void onSuccess(SearchPromotionBean seachPromotionBean) {
        if (mListener != null) {
            mListener.onSuccess(seachPromotionBean);
        }
    }

    @Override
    protected void onTaskFinished() {
    }

    @Override
    protected void onAnyError(int statusCode, String exception) {
        if (mListener != null) {
            mListener.onFail(statusCode, exception);
        }
    }

    public interface Listener {
        void onSuccess(SearchPromotionBean seachPromotionBean);

        void onFail(int statusCode, String exception);
    }
}
