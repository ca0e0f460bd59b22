/*
 * Sends a single id parameter, taken from the sid field, for a short-link lookup.
 */
package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class ShortlinkParam extends AbstractJavaServerParams {
    private String sid;

    public ShortlinkParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        // The GET map and the POST bundle both use the key id for sid, so either request method
        // carries the same value; an unset sid gives a null value in both.
        map.put("id", sid);
        return map;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("id", sid);
        return bundle;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

}
