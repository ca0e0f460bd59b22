/*
 * Fetches a shop rule as a GoshopInfoBean through the FLGenericTask lifecycle and passes the
 * outcome to one optional ITaskListener. Callers fill the request fields and the listener through
 * the setters before the task runs. getContent copies those fields into a GoshopFetchInfoParam and
 * performs the request, then onSuccess, onAnyError and onTaskFinished forward to the listener.
 */
package com.velrono.android.module.webview.task;

import android.content.Context;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.GoshopInfoBean;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.GoshopFetchInfoParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.module.asynctask.ITaskListener;

public class GetVelronoRuleTask extends FLGenericTask<GoshopInfoBean> {

    /**
     * Gates error reporting only: while false, which is the default, onAnyError drops errors, but
     * success and finish still reach the listener.
     */
    private boolean isEnable;
    private String pid;
    private String shopid;
    private String sellernick;
    private String goshop;
    private String pbs;
    private ITaskListener listener;

    public GetVelronoRuleTask(Context ctx) {
        super(ctx);
    }

    @Override
    protected void onTaskBegin() {
    }

    public void setEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setSellernick(String sellernick) {
        this.sellernick = sellernick;
    }

    public void setGoshop(String goshop) {
        this.goshop = goshop;
    }

    public void setPbs(String pbs) {
        this.pbs = pbs;
    }

    public void setListener(ITaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected GoshopInfoBean getContent() throws HttpException {
        GoshopFetchInfoParam param = new GoshopFetchInfoParam(ctx);
        param.pid = pid;
        param.shopid = shopid;
        param.sellernick = sellernick;
        param.goshop = goshop;
        param.pbs = pbs;
        // gsn is the smaller of the user's goshopTime and the configured goShopNum, so the count
        // is capped; e.g. goshopTime 7 with goShopNum 5 sends 5, and goshopTime 3 sends 3.
        param.gsn = VelronoApplication.userAuthdata.goshopTime > VelronoApplication.configResource.getGeneral().goShopNum ? VelronoApplication.configResource.getGeneral().goShopNum
                : VelronoApplication.userAuthdata.goshopTime;
        // The API address is set on the param before the shared VelronoApi instance performs the
        // request with it.
        param.setApi("http://qcr.example/fun/mobileapi/v2/shop/getRule");
        return VelronoApi.getInstance(ctx).getGoshopInfo(param);
    }

    @Override
    protected void onSuccess(GoshopInfoBean bean) {
        // Forwarded whether or not isEnable is set; with no listener the result is discarded.
        if (listener != null)
            listener.onSuccess(bean);
    }

    @Override
    protected void onAnyError(int errorCode, String errorMsg) {
        if (!isEnable)
            return;
        if (listener != null)
            listener.onException(errorCode, errorMsg);
    }

    @Override
    protected void onTaskFinished() {
        if (listener != null)
            listener.onFinish();
    }
}
