/*
 * Registers a phone number through VelronoBusiness's getForceRegByPhone. The request sends phone,
 * passcode, password, the npw flag, ref and the current time in seconds. The response is a
 * LoginByPhoneNumBean. Start, success, error and end go to the AbstractController.IAdapter set by
 * setListener whenever one is set.
 */
package com.velrono.android.module.asynctask;

import android.content.Context;

import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.model.bean.LoginByPhoneNumBean;
import com.velrono.android.basicarc.network.business.VelronoBusiness;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.requestParam.GetForceRegisterPhoneRegParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.VelronoUtils;

public class GetForceRegisterPhoneRegTask extends FLGenericTask<LoginByPhoneNumBean> {

    /**
     * PASSWORD_NEED and NO_PASSWORD_NEED are the two values offered for npw.
     */
    public final static String PASSWORD_NEED = "0";
    public final static String NO_PASSWORD_NEED = "1";

    private AbstractController.IAdapter<LoginByPhoneNumBean> listener;
    private String phone;
    private String code;
    private String pwd;
    private String ref;
    /**
     * The only constructor overwrites this initial value, so npw is whatever the caller passes,
     * even null.
     */
    private String npw = PASSWORD_NEED;

    /**
     * Arguments map in order: pn to phone, pc to code, pw to pwd, r to ref and npwValue to npw.
     */
    public GetForceRegisterPhoneRegTask(Context ctx, String pn, String pc, String pw, String r, String npwValue) {
        super(ctx);
        phone = pn;
        code = pc;
        pwd = pw;
        ref = r;
        npw = npwValue;
    }

    @Override
    protected LoginByPhoneNumBean getContent() throws HttpException {
        GetForceRegisterPhoneRegParam gfl = new GetForceRegisterPhoneRegParam(ctx);
        gfl.setPhoneNum(phone);
        gfl.setPassCode(code);
        gfl.setPassword(pwd);
        gfl.setNpw(npw);
        gfl.setRef(this.ref);
        // The time is read when the request is built, not at construction.
        gfl.setTime(VelronoUtils.getCurrentTimeSeconds());
        gfl.setApi("https://qcr.example/passport/mobileapi/i/user/mobileFastReg");
        return VelronoBusiness.getInstance(ctx).getForceRegByPhone(gfl);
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
     * No constructor accepts a listener, so this must be called before the task runs for its
     * callbacks to be delivered.
     */
    public void setListener(AbstractController.IAdapter<LoginByPhoneNumBean> ll) {
        this.listener = ll;
    }

}
