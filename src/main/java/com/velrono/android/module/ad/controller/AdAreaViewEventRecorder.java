/*
 * Logs an "ads_group_display" user-action event the first time each ad group id is shown, tagged
 * with the recorder's position string. Ids already logged are kept in an in-memory list, so repeat
 * calls for the same group send nothing until clear() empties it.
 */
package com.velrono.android.module.ad.controller;

import android.content.Context;
import android.text.TextUtils;

import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.ad.model.bean.AdGroup;
import com.velrono.android.module.ad.view.AdEventHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdAreaViewEventRecorder {
    public static final String TAG = "AdAreaViewEventRecorder";
    /**
     * Linear-search list of group ids already logged; it lives only in this instance, so a new
     * recorder logs every group again.
     */
    private List<Integer> mLoggedIds = new ArrayList<>();
    private Context mContext;
    private String mPos;

    public AdAreaViewEventRecorder(Context context, String pos) {
        mContext = context;
        mPos = pos;
    }

    /**
     * Example: groups with ids 5, 5, 7 in a row log two events, one for 5 and one for 7; a null
     * group is ignored.
     */
    public void recorderDisplayEvent(AdGroup adGroup) {
        if (adGroup == null) {
            return;
        }
        int id = adGroup.getId();
        if (!mLoggedIds.contains(id)) {
            mLoggedIds.add(id);
            logEvent(mPos, adGroup);
            VelronoLog.d(TAG, "recorderDisplayEvent: pos = " + mPos + ", idstr = " + adGroup.getId());
        }
    }

    /**
     * The pos, idstr and dpt keys are always sent, while ud and style are added only when
     * non-empty, so empty values never appear in the event map.
     */
    private void logEvent(String pos, AdGroup adGroup) {
        Map<String, String> map = new HashMap<>();
        map.put("pos", pos);
        map.put("idstr", String.valueOf(adGroup.getId()));
        map.put("dpt", AdEventHelper.obtainFulldpt(adGroup));
        if (!TextUtils.isEmpty(adGroup.getUd())) {
            map.put("ud", adGroup.getUd());
        }
        if (!TextUtils.isEmpty(adGroup.getStyle())) {
            map.put("style", adGroup.getStyle());
        }
        UserActLogCenter.onEvent(mContext, "ads_group_display", map);
    }

    public void clear() {
        mLoggedIds.clear();
    }

    /**
     * Only drops the context reference; the logged-id list is left as it is.
     */
    public void destroy() {
        mContext = null;
    }
}
