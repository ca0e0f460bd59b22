package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of the super-rebate clock (remind) call.
 */
public class SuperfanClockParam extends AbstractJavaServerParams {

    private String uid;
    /** The followed brand whose sale clock is asked for. */
    private String bid;

    public SuperfanClockParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("uid", uid);
        map.put("bid", bid);
        return map;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }
}
