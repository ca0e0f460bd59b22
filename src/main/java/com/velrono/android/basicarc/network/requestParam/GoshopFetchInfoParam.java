/*
 * Builds GET parameters for fetching shop information from public fields the caller fills in
 * directly. shopid and pid are always put, and the other values are added only when present.
 */
package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.basicarc.util.ComInfoHelper;

import java.util.LinkedHashMap;
import java.util.Map;

public class GoshopFetchInfoParam extends AbstractRequestParams {
    
    public String shopid;
    public String pid;
    public String sellernick;
    public String goshop;
    public String pbs;
    public int gsn = 0;
    /**
     * Final and filled once in the constructor from ComInfoHelper, so it cannot be changed
     * afterwards.
     */
    public final String ci;
    
    public GoshopFetchInfoParam(Context context) {
        super(context);
        this.ci = ComInfoHelper.obtainByContext(context).getCi();
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("shopid", shopid);
        map.put("pid", pid);
        if (!TextUtils.isEmpty(sellernick)) {
            map.put("sellernick", sellernick);
        }
        if (!TextUtils.isEmpty(goshop)) {
            // The goshop field is sent under the key entry, not goshop.
            map.put("entry", goshop);
        }
        if (!TextUtils.isEmpty(pbs)) {
            map.put("pbs", pbs);
        }
        if (!TextUtils.isEmpty(ci)) {
            map.put("ci",ci);
        }
        // gsn defaults to 0 and is sent only when positive: 0 and negative values leave the key
        // out, while 3 gives "3".
        if(gsn>0){
        	map.put("gsn",String.valueOf(gsn));
        }
        return map;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }
    
}
