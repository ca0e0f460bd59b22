/*
 * Runs an account-unbind request: getContent calls the unbind API with the supplied
 * UnbindUnionParams and gets a Boolean, and the lifecycle hooks map that result or an error onto
 * UnbindCallback. A true result calls onUnbindSucceeded. A false result, or an error, calls
 * onUnbindFailed, and nothing is reported when callback is null.
 */
package com.velrono.android.module.login.task;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.module.login.union.UnbindUnionParams;

public class UnbindAccountTask extends FLGenericTask {

    private UnbindCallback callback;
    private UnbindUnionParams params;

    public UnbindAccountTask(UnbindUnionParams params, UnbindCallback callback) {
        super(VelronoApplication.instance);
        this.params = params;
        this.callback = callback;
    }

    @Override
    protected Object getContent() throws HttpException {
        return requestUnbind();
    }

    /**
     * onSuccess casts its argument to Boolean, matching the type returned here.
     */
    protected Boolean requestUnbind() throws HttpException {
        return VelronoApi.getInstance(VelronoApplication.instance).unbindAccount(params);
    }

    @Override
    protected void onTaskBegin() {
    }


    @Override
    protected void onSuccess(Object data) {
        dispatchResult((Boolean) data);
    }

    /**
     * A false result is reported with code -1 and a fixed message, so it carries no server error
     * code.
     */
    protected void dispatchResult(Boolean data) {
        if (callback != null) {
            if (data) {
                callback.onUnbindSucceeded();
            } else {
                callback.onUnbindFailed(-1, "绑定失败");
            }
        }
    }


    @Override
    protected void onTaskFinished() {

    }

    @Override
    protected void onAnyError(int errorCode, String errorMsg) {
        if (callback != null) {
            callback.onUnbindFailed(errorCode, errorMsg);
        }
    }

    public interface UnbindCallback {
        void onUnbindSucceeded();
        void onUnbindFailed(int errorCode, String errorMsg);
    }
}
