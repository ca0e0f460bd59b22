package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of the super-rebate subscriptions.
 */
public class GetSuperfanSubscribeParam extends AbstractJavaServerParams {


    private String uid;
    /** What the reminder is of: "product" (pid), "brand" (bid) or "keyword". */
    private String type;
    private String pid;
    private String bid;

    public GetSuperfanSubscribeParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("uid", uid);
        map.put("type", type);
        map.put("pid", pid);
        map.put("bid", bid);
        return map;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }
}
