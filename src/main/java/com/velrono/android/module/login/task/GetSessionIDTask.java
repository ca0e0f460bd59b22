/*
 * Fetches a session ID from the server on the FLGenericTask lifecycle and reports each stage to an
 * optional adapter. onTaskBegin and onTaskFinished map to requestStart and requestEnd, getContent
 * builds and sends the request through getSessionId, and onSuccess hands the result to
 * deliverSessionId. Errors go straight to requestError. Every adapter call checks for null first,
 * so the task can run with no adapter.
 */
package com.velrono.android.module.login.task;

import android.content.Context;

import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.login.LoginSignHelper;
import com.velrono.android.module.login.model.bean.SessionIDBean;
import com.velrono.android.module.login.model.param.SessionIDParam;

/**
 * 获取SessionID
 */
public class GetSessionIDTask extends FLGenericTask {

	private Context context;
	/**
	 * May be null; each use below checks it first.
	 */
	private AbstractController.IAdapter<SessionIDBean> adapter;

	public GetSessionIDTask(Context ctx, AbstractController.IAdapter<SessionIDBean> adapter) {
		super(ctx);
		context = ctx;
		this.adapter = adapter;
	}

	@Override
	protected Object getContent() throws HttpException {
		return getSessionId();
	}

	@Override
	protected void onTaskBegin() {
		if (adapter != null) adapter.requestStart();
	}

	@Override
	protected void onSuccess(Object result) {
		// The cast assumes getContent produced the result, which is always a SessionIDBean or
		// null.
		deliverSessionId((SessionIDBean) result);
	}

	@Override
	protected void onTaskFinished() {
		if (adapter != null) adapter.requestEnd();
	}

	@Override
	protected void onAnyError(int resultCode, final String errorStr) {
		if (adapter != null) adapter.requestError(resultCode, errorStr);
	}

	/**
	 * Builds the request from the context plus the value from LoginSignHelper.buildDeviceSignature; the api string is
	 * sent as written.
	 */
	protected SessionIDBean getSessionId() throws HttpException {
		SessionIDParam params = new SessionIDParam(context);
		params.setDi(LoginSignHelper.buildDeviceSignature(context));
		params.setApi("https://api.example/passport/client/user/session");

		return VelronoApi.getInstance(ctx).getSessionID(params);
	}

	protected void deliverSessionId(SessionIDBean data) {

		// A null result is only logged, so the adapter gets neither success nor error from this
		// path.
		if (data != null) {
			if (adapter != null) {
				adapter.requestSuccess(data);
			}
		} else {
			VelronoLog.e("Example", "GetSessionIDTask data is null");
		}
	}
}
