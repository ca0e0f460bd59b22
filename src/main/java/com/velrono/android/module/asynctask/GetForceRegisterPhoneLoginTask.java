/*
 * Logs in with a phone number and passcode through VelronoBusiness's getForceLoginByPhone and
 * returns a LoginByPhoneNumBean. The constructor stores the phone, passcode and ref. getContent
 * adds the current time in seconds when it builds the request. Start, success, error and end go to
 * the AbstractController.IAdapter set by setListener, and are skipped while none is set.
 */
package com.velrono.android.module.asynctask;

import android.content.Context;

import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.model.bean.LoginByPhoneNumBean;
import com.velrono.android.basicarc.network.business.VelronoBusiness;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.requestParam.GetForceRegisterPhoneLoginParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.VelronoUtils;

public class GetForceRegisterPhoneLoginTask extends FLGenericTask<LoginByPhoneNumBean> {

    private AbstractController.IAdapter<LoginByPhoneNumBean> listener;
    private String phone;
    private String passcode;
    private String ref;

    /**
     * pn, pc and r map in order to phone, passcode and ref, and are stored without checks.
     */
    public GetForceRegisterPhoneLoginTask(Context ctx, String pn, String pc, String r) {
        super(ctx);
        phone = pn;
        passcode = pc;
        ref = r;
    }

    @Override
    protected LoginByPhoneNumBean getContent() throws HttpException {
        GetForceRegisterPhoneLoginParam gfl = new GetForceRegisterPhoneLoginParam(ctx);
        gfl.setPhoneNum(phone);
        gfl.setPassCode(passcode);
        // The timestamp is read on each run, so it reflects when the request is built, not when
        // the task was created.
        gfl.setTime(VelronoUtils.getCurrentTimeSeconds());
        gfl.setRef(this.ref);
        gfl.setApi("https://qcr.example/passport/mobileapi/i/user/mobileLogin");
        return VelronoBusiness.getInstance(ctx).getForceLoginByPhone(gfl);
    }

    @Override
    protected void onSuccess(LoginByPhoneNumBean result) {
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
     * No constructor takes a listener, so this must be called before the task runs for its
     * callbacks to reach anyone.
     */
    public void setListener(AbstractController.IAdapter<LoginByPhoneNumBean> ll) {
        this.listener = ll;
    }

}
