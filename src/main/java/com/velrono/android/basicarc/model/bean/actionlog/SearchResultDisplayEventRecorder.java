package com.velrono.android.basicarc.model.bean.actionlog;

import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.UserActLogCenter;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Logs each search result product once when it is shown: a DisplayEventParam with the sub event
 * id, the depth "index/count" (index counted from 1, without the rows put ahead of the products)
 * and the product id (with the mtc when there is one).
 */
public class SearchResultDisplayEventRecorder implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String mMtc;
    private String mSubEventId;
    private int mCount;
    private int mStartIndexOffset;
    private final Set<String> mRecordedIds = new HashSet<>();

    public SearchResultDisplayEventRecorder(String mtc) {
        mMtc = mtc;
    }

    public void recordDisplayEvent(String id, int position) {
        if (TextUtils.isEmpty(id) || !mRecordedIds.add(id)) {
            return;
        }
        DisplayEventParam param = new DisplayEventParam();
        param.setSubEventId(mSubEventId);
        param.setDpt((position - mStartIndexOffset + 1) + "/" + mCount);
        param.setIds(TextUtils.isEmpty(mMtc) ? id : id + "_" + mMtc);
        UserActLogCenter.onEvent(VelronoApplication.instance, param);
    }

    /** Forgets what was logged, so the products of a new query are logged again. */
    public void clearData() {
        mRecordedIds.clear();
        mStartIndexOffset = 0;
    }

    public void setSubEventId(String subEventId) {
        mSubEventId = subEventId;
    }

    public String getSubEventId() {
        return mSubEventId;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public int getStartIndexOffset() {
        return mStartIndexOffset;
    }

    public void setStartIndexOffset(int startIndexOffset) {
        mStartIndexOffset = startIndexOffset;
    }
}
