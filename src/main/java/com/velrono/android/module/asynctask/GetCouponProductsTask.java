/*
 * Loads one page of coupon category products through VelronoApi. The constructor builds the whole
 * GetCouponProductsParam up front, so getContent only sends it. Each lifecycle hook forwards to an
 * AbstractController.IAdapter attached with setListener. cancelAndClean drops that listener, so
 * any later callback reaches no one.
 */
package com.velrono.android.module.asynctask;

import android.content.Context;

import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.GetCouponProductsParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.module.coupon.bean.category.CouponCategoryProductList;

public class GetCouponProductsTask extends FLGenericTask<CouponCategoryProductList> {
    
    private AbstractController.IAdapter<CouponCategoryProductList> mListener;
    /**
     * Built once in the constructor and read unchanged by getContent, so every request value is
     * fixed when the task is created.
     */
    private GetCouponProductsParam mParam;

    /**
     * pageIndex and pageSize are stored as given, with no range check. orderBy is a boxed Integer
     * and is passed to setOrderBy as is, even when null.
     */
    public GetCouponProductsTask(Context ctx, Integer orderBy, String categoryId, String keyword, String mtc, int pageIndex, int pageSize) {
        super(ctx);
        mParam = new GetCouponProductsParam(ctx);
        mParam.setApi("http://api.example/app/v1/qcr/products.htm");
        mParam.setOrderBy(orderBy);
        mParam.setCategoryId(categoryId);
        mParam.setMtc(mtc);
        mParam.setKeyword(keyword);
        mParam.setPageIndex(pageIndex);
        mParam.setPageSize(pageSize);
        
    }

    @Override
    protected CouponCategoryProductList getContent() throws HttpException {
        return VelronoApi.getInstance(ctx).getCouponCategoryProducts(mParam);
    }

    @Override
    protected void onSuccess(CouponCategoryProductList result) {
        if (null != mListener) {
            mListener.requestSuccess(result);
        }
    }

    @Override
    protected void onAnyError(int errCode, String errMsg) {
        if (null != mListener) {
            mListener.requestError(errCode, errMsg);
        }
    }

    @Override
    protected void onTaskBegin() {
        if (null != mListener) {
            mListener.requestStart();
        }
    }

    @Override
    protected void onTaskFinished() {
        if (null != mListener) {
            mListener.requestEnd();
        }
        
    }
    
    /**
     * Optional. Until this is called, or after cancelAndClean, every hook does nothing because
     * each one checks for null.
     */
    public void setListener(AbstractController.IAdapter<CouponCategoryProductList> listener) {
        mListener = listener;
    }
    
    @Override
    public void cancelAndClean() {
        super.cancelAndClean();
        // Cleared after the base cancel, so a hook that runs afterwards finds no listener and
        // returns without a call.
        mListener = null;
    }

}
