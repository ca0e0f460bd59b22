package com.velrono.android.module.asynctask;

import android.content.Context;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.SendAccessLogParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;

/**
 * Sends one access log record (a push shown or opened, a page reached) to the server. The answer
 * is ignored.
 */
public class AccessLogTask extends FLGenericTask<Void> {

    private final int mType;
    private final int mId;
    private final String mContent;

    public AccessLogTask(Context context, int type, int id, String content) {
        super(context);
        mType = type;
        mId = id;
        mContent = content;
    }

    @Override
    protected Void getContent() throws HttpException {
        SendAccessLogParam param = new SendAccessLogParam(ctx);
        param.setApi("http://service.example/app/s/log.htm");
        param.setType(String.valueOf(mType));
        param.setId(String.valueOf(mId));
        param.setContent(mContent);
        VelronoApi.getInstance(ctx).sendAccessLog(param);
        return null;
    }
}
