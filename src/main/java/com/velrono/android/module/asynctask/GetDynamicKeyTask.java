/*
 * Requests a dynamic key string from VelronoBusiness for the given ref. At request time it adds
 * the device number and the local MAC address, both read through Utils. The listener passed to the
 * constructor receives start, success or error, and end, each from its own hook.
 */
package com.velrono.android.module.asynctask;

import android.content.Context;

import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.network.business.VelronoBusiness;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.requestParam.GetDynamicKeyParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.Utils;

/**
 * 动态密码
 */
public class GetDynamicKeyTask extends FLGenericTask<String> {
    /**
     * Must be non-null, because all four hooks call it without a null check.
     */
    private AbstractController.IAdapter<String> dmKeyListener;
    /**
     * Kept beside the base class context. getContent uses it both to build the param and for the
     * Utils device lookups.
     */
    private Context context;
    private String ref;

    public GetDynamicKeyTask(Context context,
            String ref, AbstractController.IAdapter<String> dmKeyListener) {
        super(context);
        this.context = context;
        this.ref = ref;
        this.dmKeyListener = dmKeyListener;
    }

    @Override
    protected String getContent() throws HttpException {
        // The device identifiers are read on each run of getContent, not when the task is built.
        GetDynamicKeyParam gdk = new GetDynamicKeyParam(context);
        gdk.setDeviceno(Utils.getIMEI(context));
        gdk.setMac(Utils.getLocalMacAddress(context));
        gdk.setRef(ref);
        gdk.setApi("qcr.example/passport/client/user/getDynamicKey");
        return VelronoBusiness.getInstance(context).getDynamicKey(gdk);
    }

    @Override
    protected void onSuccess(String result) {
        dmKeyListener.requestSuccess(result);
    }

    @Override
    protected void onAnyError(int errCode, String errMsg) {
        dmKeyListener.requestError(errCode, errMsg);
    }

    @Override
    protected void onTaskBegin() {
        dmKeyListener.requestStart();
    }

    @Override
    protected void onTaskFinished() {
        dmKeyListener.requestEnd();
    }

}
