package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.util.Utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of the Taobao visit history: the history is the signed-in user's, so the user's id
 * and verify code are posted.
 */
public class TbVisitHistoryParam extends AbstractRequestParams {


    public TbVisitHistoryParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        return map;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        Bundle bundle = new Bundle();
        if (Utils.isUserOAuthValid()) {
            bundle.putString("userid", String.valueOf(VelronoApplication.userAuthdata.id));
            bundle.putString("verify_code", VelronoApplication.userAuthdata.verifyCode);
        }
        return bundle;
    }
}
