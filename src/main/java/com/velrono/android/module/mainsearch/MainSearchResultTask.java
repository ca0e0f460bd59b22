/*
 * Performs the main-search result-page request and drives an AbstractController.IAdapter through
 * its lifecycle: requestStart on begin, requestSuccess or requestError afterwards, and requestEnd
 * on finish. getContent derives the api from the param's url, calls VelronoApi.getMainSearchData,
 * and turns a successful response's data string into a MainSearchResultBean via Gson. Clearing the
 * adapter in cancel silences all of those callbacks.
 */
package com.velrono.android.module.mainsearch;

import android.content.Context;

import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.model.bean.CommonResponseStruct2;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.http.NetworkUtils;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.gson.GsonUtils;
import com.velrono.android.module.mainsearch.result.bean.MainSearchParam;
import com.velrono.android.module.mainsearch.result.bean.MainSearchResultBean;

/**
 * 主搜索结果页异步网络请求
 */
public class MainSearchResultTask extends FLGenericTask<MainSearchResultBean> {

    private MainSearchParam mMainSearchParam;
    private AbstractController.IAdapter mListener;

    public MainSearchResultTask(Context ctx, MainSearchParam mainSearchParam, AbstractController.IAdapter listener) {
        super(ctx);
        mMainSearchParam = mainSearchParam;
        mListener = listener;
    }

    @Override
    protected MainSearchResultBean getContent() throws HttpException {

        // Skipped for a null param, which then reaches getMainSearchData unchanged.
        if (mMainSearchParam != null) {

            VelronoUrl velronoUrlParam = new VelronoUrl(mMainSearchParam.getUrl());
            // The api becomes the url's host concatenated directly with its path.
            mMainSearchParam.setApi(velronoUrlParam.getHost() + velronoUrlParam.getPath());
        }

        CommonResponseStruct2 commRes = VelronoApi.getInstance(ctx).getMainSearchData(mMainSearchParam);
        if (commRes != null && commRes.isSuccessful()) {
            final String response = commRes.getData();
            return GsonUtils.fromJson(response, MainSearchResultBean.class);
        } else {
            // Failure handling is delegated for both a null response and an unsuccessful one; the
            // null return below covers the case where that call does not throw.
            NetworkUtils.dealApiException(commRes);
        }
        return null;
    }

    @Override
    protected void onSuccess(MainSearchResultBean response) {
        if (mListener != null) {
            if (response != null) {
                // The bean's product styling is applied here, before delivery, so the adapter
                // receives it ready; a null bean skips styling but is still passed on.
                response.setProductListWithStyle();
                response.setProductUIStyle();
            }
            mListener.requestSuccess(response);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onAnyError(int respCode, String message) {
        if (mListener != null) {
            mListener.requestError(respCode, message);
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
        cancel(true);
        mListener = null;
    }
}
