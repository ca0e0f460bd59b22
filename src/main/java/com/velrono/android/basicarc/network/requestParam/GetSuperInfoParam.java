package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of an entry's badge request, sent to the url of the entry.
 */
public class GetSuperInfoParam extends AbstractRequestParams {

    private String url;
    private String uid;
    private String last_visit_api_time;
    private String last_visit_time_type;

    public GetSuperInfoParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("uid", uid);
        map.put("last_visit_api_time", last_visit_api_time);
        map.put("last_visit_time_type", last_visit_time_type);
        return map;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setLast_visit_api_time(String last_visit_api_time) {
        this.last_visit_api_time = last_visit_api_time;
    }

    public void setLast_visit_time_type(String last_visit_time_type) {
        this.last_visit_time_type = last_visit_time_type;
    }
}
