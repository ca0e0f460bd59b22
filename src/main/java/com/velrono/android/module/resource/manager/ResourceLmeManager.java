package com.velrono.android.module.resource.manager;

import android.content.Context;
import android.text.TextUtils;

import com.velrono.android.basicarc.manager.LaunchManager;
import com.velrono.android.basicarc.model.bean.CommonResponseStruct2;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.http.ResponseWrapper;
import com.velrono.android.basicarc.network.http.VelronoHttpEngine;
import com.velrono.android.basicarc.network.io.VelronoPerference;

import java.util.HashMap;
import java.util.Map;

/**
 * Conditional fetching (Last-Modified / Etag) of one resource set ("common", "dynamic", or the
 * whole set for a null key). The validators of the last answer are kept per set and abtest value
 * and sent back while the set's cache exists; a 304 answer leaves the cache in use.
 */
public class ResourceLmeManager {

    private final Context mContext;
    private final String mKey;

    public ResourceLmeManager(Context context, String key) {
        mContext = context.getApplicationContext();
        mKey = key;
    }

    private String prefKey(String abtest, String header) {
        return "res_lme_" + (mKey == null ? "" : mKey) + "_" + (abtest == null ? "" : abtest) + "_" + header;
    }

    public Map<String, String> buildResourcesRequestHeader(String abtest) {
        Map<String, String> headers = new HashMap<>();
        if (TextUtils.isEmpty(LaunchManager.loadGetResourceCacheString(mKey))) {
            return headers;
        }
        String lastModified = VelronoPerference.getString(mContext, prefKey(abtest, VelronoHttpEngine.RESP_HEAD_LAST_MODIFY), "");
        String etag = VelronoPerference.getString(mContext, prefKey(abtest, VelronoHttpEngine.RESP_HEAD_ETAG), "");
        if (!TextUtils.isEmpty(lastModified)) {
            headers.put(VelronoHttpEngine.REQ_HEAD_LAST_MODIFY, lastModified);
        }
        if (!TextUtils.isEmpty(etag)) {
            headers.put(VelronoHttpEngine.REQ_HEAD_ETAG, etag);
        }
        return headers;
    }

    /**
     * The resource items of a 200 answer (the envelope's data), keeping its validators; null for
     * a 304 or a failed answer, so the caller uses the cache.
     */
    public String getResourceResponseContent(ResponseWrapper response, String key, String abtest) {
        if (response == null || response.isNotModified() || response.getContentBytes() == null) {
            return null;
        }
        String body = TextUtils.isEmpty(response.getmExtra()) ? new String(response.getContentBytes()) : response.getmExtra();
        String data;
        try {
            CommonResponseStruct2 struct = new CommonResponseStruct2(body);
            if (!struct.isSuccessful()) {
                return null;
            }
            data = struct.getData();
        } catch (HttpException e) {
            return null;
        }
        if (!TextUtils.isEmpty(data)) {
            Map<String, String> headers = response.getHeader();
            VelronoPerference.saveString(mContext, prefKey(abtest, VelronoHttpEngine.RESP_HEAD_LAST_MODIFY),
                    headers.get(VelronoHttpEngine.RESP_HEAD_LAST_MODIFY));
            VelronoPerference.saveString(mContext, prefKey(abtest, VelronoHttpEngine.RESP_HEAD_ETAG),
                    headers.get(VelronoHttpEngine.RESP_HEAD_ETAG));
        }
        return data;
    }
}
