/*
 * Runs the coupon search request for the main search results and delivers them to an
 * AbstractController.IAdapter. It uses the same getCouponSearchData call and api rewrite as the
 * recommend task, but parses into CouponSearchResultBean. The adapter hears requestStart when the
 * task begins, requestSuccess or requestError with the outcome, and requestEnd when it finishes.
 * cancel() detaches the adapter.
 */
package com.velrono.android.module.coupon.search;

import android.content.Context;

import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.model.bean.CommonResponseStruct2;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.http.NetworkUtils;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.gson.GsonUtils;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchParam;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchResultBean;

public class CouponSearchResultTask extends FLGenericTask<CouponSearchResultBean> {
    private CouponSearchParam mCouponSearchParam;
    private AbstractController.IAdapter mListener;

    public CouponSearchResultTask(Context context, CouponSearchParam param, AbstractController.IAdapter listener) {
        super(context);
        mCouponSearchParam = param;
        mListener = listener;
    }

    @Override
    protected CouponSearchResultBean getContent() throws HttpException {
        if (mCouponSearchParam != null) {
            VelronoUrl url = new VelronoUrl(mCouponSearchParam.getUrl());
            // Builds the api from the url's host directly followed by its path; the query part of
            // the url is not carried over.
            mCouponSearchParam.setApi(url.getHost() + url.getPath());
        }
        // A null parameter is forwarded unchanged to the API method.
        CommonResponseStruct2 response = VelronoApi.getInstance(ctx).getCouponSearchData(mCouponSearchParam);
        if (response != null && response.isSuccessful()) {
            return GsonUtils.fromJson(response.getData(), CouponSearchResultBean.class);
        }
        // When the response is missing or not successful, NetworkUtils.dealApiException may raise
        // HttpException; otherwise the method falls through and returns null.
        NetworkUtils.dealApiException(response);
        return null;
    }

    @Override
    protected void onSuccess(CouponSearchResultBean result) {
        if (mListener != null) {
            //佣金规则
            if (result != null) {
                result.setProductListWithStyle();
                //UI布局
                result.setProductUIStyle();
            }
            mListener.requestSuccess(result);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onAnyError(int errorCode, String errorMsg) {
        if (mListener != null) {
            mListener.requestError(errorCode, errorMsg);
        }
    }

    @Override
    protected void onTaskBegin() {
        if (mListener != null) {
            mListener.requestStart();
        }
    }

    @Override
    protected void onTaskFinished() {
        if (mListener != null) {
            mListener.requestEnd();
        }
    }

    public void cancel() {
        // The adapter reference is dropped after cancel(true), and every callback here checks for
        // null, so nothing is delivered once this returns.
        cancel(true);
        mListener = null;
    }
}
