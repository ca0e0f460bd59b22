package com.velrono.android.module.resource.manager;

import android.content.Context;
import android.text.TextUtils;

import com.velrono.android.base.general.util.FileUtil;
import com.velrono.android.basicarc.network.http.ResponseWrapper;
import com.velrono.android.basicarc.network.http.VelronoHttpEngine;
import com.velrono.android.basicarc.network.io.VelronoPerference;

import java.util.HashMap;
import java.util.Map;

/**
 * Conditional fetching (Last-Modified / Etag) of the entry group. The validators of the last
 * answer are kept per abtest value and sent back while the cached entry group
 * ("EntryGroup4.8") exists; a 304 answer is answered with that cache.
 */
public class QuickEntryLmeManager {

    private static final String CACHE_FILE = "EntryGroup4.8";

    private final Context mContext;

    public QuickEntryLmeManager(Context context) {
        mContext = context.getApplicationContext();
    }

    private static String prefKey(String abtest, String header) {
        return "entry_lme_" + (abtest == null ? "" : abtest) + "_" + header;
    }

    public Map<String, String> buildResourcesRequestHeader(String abtest) {
        Map<String, String> headers = new HashMap<>();
        if (!FileUtil.isInternalStorageFileExist(mContext, CACHE_FILE)) {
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
     * The body of a 200 answer, keeping its validators; the cached entry group for a 304.
     */
    public String getResponseContent(ResponseWrapper response, String abtest) {
        if (response == null) {
            return null;
        }
        if (response.isNotModified()) {
            return FileUtil.readStringFromInternalStorage(mContext, CACHE_FILE);
        }
        String body = response.getmExtra();
        if (TextUtils.isEmpty(body) && response.getContentBytes() != null) {
            body = new String(response.getContentBytes());
        }
        if (!TextUtils.isEmpty(body)) {
            Map<String, String> headers = response.getHeader();
            VelronoPerference.saveString(mContext, prefKey(abtest, VelronoHttpEngine.RESP_HEAD_LAST_MODIFY),
                    headers.get(VelronoHttpEngine.RESP_HEAD_LAST_MODIFY));
            VelronoPerference.saveString(mContext, prefKey(abtest, VelronoHttpEngine.RESP_HEAD_ETAG),
                    headers.get(VelronoHttpEngine.RESP_HEAD_ETAG));
        }
        return body;
    }
}
