/*
 * Logs a display event for each product or ad position in a coupon category list, at most once per
 * position until clearData resets the seen sets. Products and ads keep separate index sets, so
 * index 3 can be logged once as a product and once as an ad. Each event goes to UserActLogCenter
 * with the item id tagged by kind, the position over the column count, and a sub-event id built
 * from the category.
 */
package com.velrono.android.module.coupon.category.recorder;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.actionlog.DisplayEventParam;
import com.velrono.android.module.coupon.bean.category.CouponAdvertisement;
import com.velrono.android.module.coupon.bean.category.CouponCategoryProduct;

import java.util.HashSet;

public class CouponProductListDisplayRecorder {

    private HashSet<Integer> mProductIndicies = new HashSet<>();
    private HashSet<Integer> mAdIndicies = new HashSet<>();
    private String mCategoryId;

    public CouponProductListDisplayRecorder(String categoryId) {
        mCategoryId = categoryId;
    }

    /**
     * After this, indexes that were already logged produce events again.
     */
    public void clearData() {
        mProductIndicies.clear();
        mAdIndicies.clear();
    }

    public void recordDisplayEvent(CouponAdvertisement advertisement, int index, int columnCount) {
        if (!mAdIndicies.contains(index)) {
            mAdIndicies.add(index);
            recordDisplayEvent(generateDisplayParam(String.valueOf(advertisement.getId()), ":a", index, columnCount));
        }
    }

    public void recordDisplayEvent(CouponCategoryProduct product, int index, int columnCount) {
        if (!mProductIndicies.contains(index)) {
            mProductIndicies.add(index);
            recordDisplayEvent(generateDisplayParam(product.getId(), ":p", index, columnCount));
        }
    }

    private void recordDisplayEvent(DisplayEventParam displayParam) {
        UserActLogCenter.onEvent(VelronoApplication.instance, displayParam);
    }

    /**
     * For product id "88" at index 4 with columnCount 2, ids becomes "88:p" and dpt becomes "5/2",
     * because the index is shown one-based. The sub-event id is "qccat_" followed by the category
     * id.
     */
    private DisplayEventParam generateDisplayParam(String id, String idProtocol, int index, int columnCount) {
        DisplayEventParam displayParam = new DisplayEventParam();
        displayParam.setIds(new StringBuilder(id).append(idProtocol).toString());
        displayParam.setDpt((index + 1) + "/" + columnCount);
        displayParam.setSubEventId("qccat_" + mCategoryId);
        return displayParam;
    }
}
