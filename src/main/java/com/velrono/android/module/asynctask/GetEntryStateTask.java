/*
 * Requests a SuperInfoBean for one Entry through VelronoBusiness and passes a non-null result to
 * the listener. The request carries the entry's info URL as both url and API address, its
 * last-visit time type, and the user id or an empty uid. It also sends a last-visit time read from
 * storage under a key built for that entry. Error, start and finish are ignored.
 */
package com.velrono.android.module.asynctask;

import android.content.Context;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.Entry;
import com.velrono.android.basicarc.model.bean.SuperInfoBean;
import com.velrono.android.basicarc.network.business.VelronoBusiness;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.requestParam.GetSuperInfoParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.Utils;

@Deprecated
public class GetEntryStateTask extends FLGenericTask<SuperInfoBean> {

    private ITaskListener mListener;
    /**
     * Prefix of the stored time key. The full key adds an underscore and the entry name, so an
     * entry named news is read under entry_lasttime_news.
     */
    public final static String KEY_ENTRY_LAST_TIME = "entry_lasttime";
    public final static String KEY_ENTRY_INFO_TEXT = "entry_info";
    public final static String KEY_ENTRY_INFO_URL_REQUEST = "entry_info_url_request";
    private Entry mEntry;

    @Deprecated
    public GetEntryStateTask(Context ctx, Entry entry, ITaskListener listener) {
        super(ctx);
        mEntry = entry;
        mListener = listener;
    }

    @Override
    protected SuperInfoBean getContent() throws HttpException {
        GetSuperInfoParam gsip = new GetSuperInfoParam(ctx);
        gsip.setUrl(mEntry.getInfoUrl());
        gsip.setLast_visit_time_type(mEntry.getLastVisitTimeType());
        if (Utils.isUserOAuthValid()) {
            gsip.setUid("" + VelronoApplication.userAuthdata.id);
        } else {
            gsip.setUid("");
        }
        gsip.setLast_visit_api_time(Utils.spCheck(KEY_ENTRY_LAST_TIME + "_"
                + mEntry.getName(), ctx, "0"));
        gsip.setApi(mEntry.getInfoUrl());
        return VelronoBusiness.getInstance(ctx).getSuperInfoBean(gsip);
    }

    @Override
    protected void onSuccess(SuperInfoBean result) {
        // A null result is not forwarded, so the listener receives only actual data.
        if (result != null && mListener != null) {
            mListener.onSuccess(result);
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

}
