/*
 * Fetches search promotions for a keyword and source id through VelronoBusiness and reports the
 * bean or the error code to a Listener. It follows the same pattern as the association task,
 * except that the endpoint is a hard-coded constant rather than a constructor argument, and
 * nothing is logged. The constructor captures the inputs and getContent builds a
 * GetCouponSearchPromotionParam from them. cancel() nulls the listener so that late callbacks are
 * ignored.
 */
package com.velrono.android.module.coupon.search;

import android.content.Context;

import com.velrono.android.basicarc.network.business.VelronoBusiness;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.module.coupon.search.input.bean.CouponSearchPromotionBean;
import com.velrono.android.module.coupon.search.input.bean.GetCouponSearchPromotionParam;

public class GetCouponSearchPromotionTask extends FLGenericTask<CouponSearchPromotionBean> {
    private static final String TAG = "GetCouponSearchPromotionTask";

    public interface Listener {
        public void onSuccess(CouponSearchPromotionBean bean);

        public void onFail(int errorCode, String errorMsg);
    }

    private String mKeyword;
    private String mSourceId;
    private Listener mListener;
    /**
     * Passed through unchanged as the request's mtc field.
     */
    private String mMtc;

    public GetCouponSearchPromotionTask(Context context, String keyword, String sourceId, Listener l, String utm_mtc) {
        super(context);
        this.mKeyword = keyword;
        this.mSourceId = sourceId;
        this.mListener = l;
        this.mMtc = utm_mtc;
    }

    public void cancel() {
        super.cancel(true);
        this.mListener = null;
    }

    @Override
    protected void onTaskBegin() {

    }

    @Override
    protected CouponSearchPromotionBean getContent() throws HttpException {
        GetCouponSearchPromotionParam getCouponSearchPromotionParam = new GetCouponSearchPromotionParam(ctx);
        getCouponSearchPromotionParam.setKeyWord(mKeyword);
        getCouponSearchPromotionParam.setSourceid(mSourceId);
        getCouponSearchPromotionParam.setMtc(mMtc);
        // Every instance queries this same endpoint, whoever creates it.
        getCouponSearchPromotionParam.setApi("http://api.example/gateway/api/v1/search/promotion.htm");
        return VelronoBusiness.getInstance(ctx).getCouponSearchPromotions(getCouponSearchPromotionParam);
    }

    @Override
    protected void onTaskFinished() {

    }

    @Override
    protected void onSuccess(CouponSearchPromotionBean result) {
        // The listener is null after cancel(), in which case the result is silently discarded.
        if (mListener != null) {
            mListener.onSuccess(result);
        }
    }

    @Override
    protected void onAnyError(int errorCode, String msg) {
        if (mListener != null) {
            mListener.onFail(errorCode, msg);
        }
    }
}
