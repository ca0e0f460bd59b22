/*
 * Runs one keyword-association request for coupon search as an FLGenericTask. The constructor
 * stores the keyword, source id, mtc value and endpoint, and getContent packs them into a
 * GetCouponAssociationParam for VelronoBusiness. The resulting bean or error code goes to the
 * Listener. Calling cancel() clears the listener, so the null checks in onSuccess and onAnyError
 * drop any result that arrives afterwards.
 */
package com.velrono.android.module.coupon.search;

import android.content.Context;

import com.velrono.android.basicarc.network.business.VelronoBusiness;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.coupon.search.input.bean.CouponAssociationBean;
import com.velrono.android.module.coupon.search.input.bean.GetCouponAssociationParam;

public class GetCouponAssociationTask extends FLGenericTask<CouponAssociationBean>
{
	private static final String TAG = "GetCouponAssociationTask";
	/**
	 * Endpoint supplied by the caller and set as the request's api, whereas the promotion task
	 * always uses one hard-coded endpoint.
	 */
	private String mUrl;

	public interface Listener
	{
		public void onSuccess(CouponAssociationBean bean);

		public void onFail(int errorCode, String errorMsg);
	}

	private String keyword;
	private String sourceId;
	private Listener mListener;
	private String mtc;

	public GetCouponAssociationTask(Context context, String keyword, String sourceId, Listener l, String utm_mtc, String url)
	{
		super(context);
		this.keyword = keyword;
		this.sourceId = sourceId;
		this.mListener = l;
		this.mtc = utm_mtc;
		this.mUrl = url;
	}

	public void cancel()
	{
		super.cancel(true);
		this.mListener = null;
	}

	@Override
	protected void onTaskBegin()
	{

	}

	/**
	 * Builds a fresh request from the constructor values on each call; an HttpException from the
	 * business call propagates straight out of this method.
	 */
	@Override
	protected CouponAssociationBean getContent() throws HttpException
	{
		GetCouponAssociationParam getCouponAssociationParam = new GetCouponAssociationParam(ctx);
		getCouponAssociationParam.setKeyWord(keyword);
		getCouponAssociationParam.setSourceid(sourceId);
		getCouponAssociationParam.setMtc(mtc);
		getCouponAssociationParam.setApi(this.mUrl);
		return VelronoBusiness.getInstance(ctx).getCouponSearchAssociations(getCouponAssociationParam);
	}

	@Override
	protected void onTaskFinished()
	{

	}

	@Override
	protected void onSuccess(CouponAssociationBean result)
	{
		VelronoLog.d(TAG, "showHistories()___");
		if (mListener != null)
		{
			mListener.onSuccess(result);
		}
	}

	@Override
	protected void onAnyError(int errorCode, String msg)
	{
		VelronoLog.d(TAG, "onAnyError()___");
		if (mListener != null)
		{
			mListener.onFail(errorCode, msg);
		}
	}
}
