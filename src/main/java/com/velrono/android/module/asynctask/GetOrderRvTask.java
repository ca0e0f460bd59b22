package com.velrono.android.module.asynctask;

import android.content.Context;

import com.velrono.android.basicarc.model.bean.CheckResultBean;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.GetOrderRvParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;

/**
 * Asks the server to check an order again (the user's appeal).
 */
public class GetOrderRvTask extends FLGenericTask<CheckResultBean> {

    private final String mOid;
    private final String mUserId;
    private final String mVerifyCode;

    public GetOrderRvTask(Context context, String oid, String userId, String verifyCode) {
        super(context);
        mOid = oid;
        mUserId = userId;
        mVerifyCode = verifyCode;
    }

    @Override
    protected CheckResultBean getContent() throws HttpException {
        GetOrderRvParam param = new GetOrderRvParam(ctx);
        param.setApi("http://portal.example/fun/api/shop/invalidOrderRecheck");
        param.setOid(mOid);
        param.setUserid(mUserId);
        param.setVerify_code(mVerifyCode);
        return VelronoApi.getInstance(ctx).getCheckResult(param);
    }
}
