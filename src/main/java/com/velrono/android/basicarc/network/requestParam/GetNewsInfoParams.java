package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of a tab's news badge request, sent to the url of the tab.
 */
public class GetNewsInfoParams extends AbstractRequestParams {

    private String url;
    private String last_visit_api_time;

    public GetNewsInfoParams(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("last_visit_api_time", last_visit_api_time);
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

    public void setLast_visit_api_time(String last_visit_api_time) {
        this.last_visit_api_time = last_visit_api_time;
    }
}
