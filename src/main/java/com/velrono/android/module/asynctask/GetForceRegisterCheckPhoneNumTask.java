/*
 * Checks a phone number against the passport service through VelronoBusiness and returns a
 * ForceRegisterBean. The request carries the phone, the current time in seconds, ref and,
 * optionally, a VerifyHelper.VerifyFeed. Each lifecycle hook forwards to an
 * AbstractController.IAdapter attached with setListener, and skips the call while none is set.
 */
package com.velrono.android.module.asynctask;

import android.content.Context;

import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.model.bean.ForceRegisterBean;
import com.velrono.android.basicarc.network.business.VelronoBusiness;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.requestParam.GetForceRegisterCheckPhoneNumParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.basicarc.util.VerifyHelper;

public class GetForceRegisterCheckPhoneNumTask extends FLGenericTask<ForceRegisterBean> {

    /**
     * Optional. It is null when the three-argument constructor is used.
     */
    private VerifyHelper.VerifyFeed verifyFeed;
    private String ref;
    private AbstractController.IAdapter<ForceRegisterBean> listener;
    private String phone;

    public GetForceRegisterCheckPhoneNumTask(Context ctx, String phone, String ref) {
        this(ctx, phone, ref, null);
    }

    public GetForceRegisterCheckPhoneNumTask(Context ctx, String phone, String ref, VerifyHelper.VerifyFeed verifyFeed) {
        super(ctx);
        this.phone = phone;
        this.ref = ref;
        this.verifyFeed = verifyFeed;
    }

    @Override
    protected ForceRegisterBean getContent() throws HttpException {
        GetForceRegisterCheckPhoneNumParam gfl = new GetForceRegisterCheckPhoneNumParam(ctx);
        gfl.setPhoneNum(phone);
        // The time is taken when getContent runs, not when the task is built.
        gfl.setTime(VelronoUtils.getCurrentTimeSeconds());
        gfl.setRef(this.ref);
        // setVerifyFeed is called only when a feed was supplied; with a null feed the param is
        // left as built.
        if (verifyFeed != null) {
            gfl.setVerifyFeed(verifyFeed);
        }
        gfl.setApi("https://qcr.example/passport/mobileapi/i/user/checkMobileAccount");
        return VelronoBusiness.getInstance(ctx).getForceRegisterCheckPhoneNum(gfl);
    }

    @Override
    protected void onSuccess(ForceRegisterBean result) {
        if (listener != null) {
            listener.requestSuccess(result);
        }
    }

    @Override
    protected void onAnyError(int errCode, String errMsg) {
        if (listener != null) {
            listener.requestError(errCode, errMsg);
        }
    }

    @Override
    protected void onTaskBegin() {
        if (listener != null) {
            listener.requestStart();
        }
    }

    @Override
    protected void onTaskFinished() {
        if (listener != null) {
            listener.requestEnd();
        }
    }

    /**
     * No constructor accepts a listener, so without this call every hook does nothing.
     */
    public void setListener(AbstractController.IAdapter<ForceRegisterBean> ll) {
        this.listener = ll;
    }

}
