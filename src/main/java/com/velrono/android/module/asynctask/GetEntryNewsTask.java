/*
 * Fetches a SuperInfoBean from the given URL through VelronoApi's getUnreadMsg and hands it to a
 * weakly held Callback. The URL is used as both the request's url field and its API address. The
 * uid is the signed-in user's id, or empty when there is no valid sign-in. Only success is
 * reported; error, start and finish are ignored.
 */
package com.velrono.android.module.asynctask;

import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.SuperInfoBean;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.GetUnreadMsgParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.Utils;

import java.lang.ref.WeakReference;

public class GetEntryNewsTask extends FLGenericTask<SuperInfoBean> {

    private String url;
    /**
     * Stays null until setCallback is called, and onSuccess checks for that before reading it.
     */
    private WeakReference<Callback> cbReference;

    /**
     * Uses the application instance as context, so the task holds no reference to any screen.
     */
    public GetEntryNewsTask(String url) {
        super(VelronoApplication.instance);
        this.url = url;
    }

    public void setCallback(Callback cb) {
        cbReference = new WeakReference<Callback>(cb);
    }

    @Override
    protected SuperInfoBean getContent() throws HttpException {
        // A null or empty URL gives a null result, and no request is sent.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        GetUnreadMsgParam param = new GetUnreadMsgParam(ctx);
        param.setUrl(url);
        if (Utils.isUserOAuthValid()) {
            param.setUid("" + VelronoApplication.userAuthdata.id);
        }
        else {
            param.setUid("");
        }
        param.setApi(url);
        return VelronoApi.getInstance(ctx).getUnreadMsg(param);
    }

    @Override
    protected void onSuccess(SuperInfoBean result) {
        if (cbReference == null) {
            return;
        }
        Callback cb = cbReference.get();
        if (cb != null) {
            cb.onReceiveResult(result);
        }
    }

    @Override
    protected void onAnyError(int errCode, String errMsg) {

    }

    @Override
    protected void onTaskBegin() {

    }

    @Override
    protected void onTaskFinished() {

    }

    public interface Callback {
        void onReceiveResult(SuperInfoBean result);
    }

}
