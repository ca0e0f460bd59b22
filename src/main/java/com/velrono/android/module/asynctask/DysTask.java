package com.velrono.android.module.asynctask;

import android.content.Context;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.GetDysParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.module.dys.bean.DysInfo;

/**
 * Fetches the dynamic protocol info on each return to the foreground.
 */
public class DysTask extends FLGenericTask<DysInfo> {

    public DysTask(Context context) {
        super(context);
    }

    @Override
    protected DysInfo getContent() throws HttpException {
        GetDysParam param = new GetDysParam(ctx);
        param.setApi("http://service.example/app/v2/protocol/dys.htm");
        param.setSrc(VelronoConfig.FLAG_SRC_ANDROID);
        param.setV(VelronoConfig.APP_VERSION_CODE);
        return VelronoApi.getInstance(ctx).getDysInfo(param);
    }
}
