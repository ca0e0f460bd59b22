/*
 * Collects which search results were displayed and sends them as one display event. Callers add
 * ids with addInfo and report positions with recordIndex, then recordEvent builds a depth range
 * and an id list and logs them. After sending, the window restarts just past the last reported
 * position. init and recordAndInitEvent wipe all state for a new result list.
 */
package com.velrono.android.module.coupon.search.record;

import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.interfaces.UUIDInfoCallback;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.actionlog.DisplayEventParam;

import java.util.HashSet;

public class SearchDisplayRecordEvent {
    private int mMinDepth = -1;
    private int mMaxDepth = -1;
    private long mProductNumbers = 0L;
    private StringBuilder mIds = new StringBuilder();
    private HashSet<String> mIdsSet = new HashSet<>();

    private void setMinDepth(int minDepth) {
        mMinDepth = minDepth;
    }

    private void setMaxDepth(int maxDepth) {
        mMaxDepth = maxDepth;
    }

    public void setProductNumbers(long productNumbers) {
        mProductNumbers = productNumbers;
    }

    public void init() {
        mMinDepth = -1;
        mMaxDepth = -1;
        mIds = new StringBuilder();
        mIdsSet.clear();
    }

    public boolean addInfo(String idex, String id) {
        return addInfo(idex, id, ",");
    }

    /**
     * Duplicates are detected by idex, not by id. The set is cleared only by init, so a key that
     * was already sent is still rejected after recordEvent.
     */
    public boolean addInfo(String idex, String id, String split) {
        if (mIdsSet.contains(idex)) {
            return false;
        }
        mIdsSet.add(idex);
        if (mIds.length() > 0) {
            mIds.append(split);
        }
        mIds.append(id);
        return true;
    }

    public void recordIndex(int index) {
        // Values of zero or below mean unset, so the first positive index sets both ends.
        // Reporting 3, 1 and 5 gives a min of 1 and a max of 5.
        if (mMinDepth <= 0) {
            mMinDepth = index;
        } else if (mMinDepth > index) {
            setMinDepth(index);
        }

        if (mMaxDepth <= 0) {
            mMaxDepth = index;
        } else if (mMaxDepth < index){
            setMaxDepth(index);
        }
    }

    private boolean shouldRecordEvent() {
        return (mMinDepth > 0 && mMaxDepth > 0 && mMaxDepth >= mMinDepth);
    }

    public void recordEvent(UUIDInfoCallback uuidInfoCallback, String subEventId) {
        if (!shouldRecordEvent()) {
            return;
        }

        final DisplayEventParam param = new DisplayEventParam();
        param.setDpt(getDpt());
        param.setSubEventId(subEventId);
        final String ids = mIds.toString();
        param.setIds(ids);
        if (!TextUtils.isEmpty(ids)) {
            UserActLogCenter.onEvent(VelronoApplication.instance, param);
        }

        // Moving min past max makes the next window start after the last logged position. With max
        // 5, a later recordIndex(7) gives the range 6 to 7. This runs even when no event was sent
        // because the ids were empty.
        mMinDepth = mMaxDepth + 1;
        mIds = new StringBuilder();
    }

    private String getDpt() {
        // With min 1, max 5 and 20 products this gives 1/20-5/20.
        return mMinDepth + "/" + mProductNumbers + "-" + mMaxDepth + "/" + mProductNumbers;
    }

    public void recordAndInitEvent(UUIDInfoCallback uuidInfoCallback, String subEventId) {
        recordEvent(uuidInfoCallback, subEventId);
        init();
    }
}
