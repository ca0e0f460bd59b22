package com.velrono.android.module.asynctask;

import android.content.Context;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.Utils;

/**
 * Reports the outcome of a share (the share type, its result code, the target, the shared
 * content and options) for the logged-in user.
 */
public class SendShareFeedBackTask extends FLGenericTask<Void> {

    private final String mType;
    private final int mState;
    private final String mTarget;
    private final String mCd;
    private final int mOptions;

    public SendShareFeedBackTask(Context context, String type, int state, String target, String cd, int options) {
        super(context);
        mType = type;
        mState = state;
        mTarget = target;
        mCd = cd;
        mOptions = options;
    }

    @Override
    protected Void getContent() throws HttpException {
        if (Utils.isUserOAuthValid()) {
            VelronoApi.getInstance(ctx).sendShareFeedBack(ctx, mType, mState, mTarget, mCd, mOptions);
        }
        return null;
    }
}
