/*
 * Translates list items into RecyclerView view types, and view types into layout resources, for
 * the coupon product list. Items are classified by their coupon list type code: codes 1 to 7 map
 * to fixed local view types, while code 0 marks an ad group whose view type and layout come from
 * AdGroupViewLayoutMapper. Callers use getViewType while building items and getLayoutId when
 * inflating them.
 */
package com.velrono.android.module.coupon.category;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;

import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.lib.R;
import com.velrono.android.module.ad.AdGroupViewLayoutMapper;
import com.velrono.android.module.ad.model.bean.AdGroup;

public class CouponProductListItemViewTypeDictionary {

    private final static String TAG = "CouponProductListItemViewTypeDictionary";

    public final static int INVALID_VIEW_TYPE = -1;

    public final static int VIEW_TYPE_SORT_BAR = 1;

    public final static int VIEW_TYPE_PRODUCT_WHOLE_LINE = 2;

    public final static int VIEW_TYPE_PRODUCT_ONE_COLUMN = 3;

    public final static int VIEW_TYPE_ADVERTISEMENT_WHOLE_LINE = 4;

    public final static int VIEW_TYPE_ADVERTISEMENT_ONE_COLUMN = 5;

    public final static int VIEW_TYPE_FAKE_PRODUCT = 6;

    public final static int VIEW_TYPE_NO_MORE_PRODUCT = 7;

    public final static int INVALID_LAYOUT_RES_ID = -1;

    /**
     * Local view type to layout id for the seven fixed types; ad group view types are not stored
     * here.
     */
    private final SparseIntArray mMap = new SparseIntArray(5);

    public CouponProductListItemViewTypeDictionary() {
        mMap.put(VIEW_TYPE_SORT_BAR, R.layout.layout_view_coupon_sort);
        mMap.put(VIEW_TYPE_PRODUCT_WHOLE_LINE, R.layout.layout_coupon_product_view_whole_line);
        mMap.put(VIEW_TYPE_PRODUCT_ONE_COLUMN, R.layout.layout_coupon_product_view_one_column);
        mMap.put(VIEW_TYPE_ADVERTISEMENT_WHOLE_LINE, R.layout.layout_coupon_ad_whole_line);
        mMap.put(VIEW_TYPE_ADVERTISEMENT_ONE_COLUMN, R.layout.layout_coupon_ad_one_column);
        mMap.put(VIEW_TYPE_FAKE_PRODUCT, R.layout.layout_coupon_fake_product);
        mMap.put(VIEW_TYPE_NO_MORE_PRODUCT, R.layout.coupon_no_more_product);
    }

    public int getViewType(@Nullable CouponProductListType couponProductListType) {
        if (couponProductListType == null) {
            return INVALID_VIEW_TYPE;
        }

        // maps the item's coupon list type to a view type
        int couponListType = couponProductListType.getCouponListType();
        switch (couponListType) {
            case 3:
                return VIEW_TYPE_SORT_BAR;
            case 4:
                return VIEW_TYPE_PRODUCT_WHOLE_LINE;
            case 5:
                return VIEW_TYPE_PRODUCT_ONE_COLUMN;
            case 1:
                return VIEW_TYPE_ADVERTISEMENT_WHOLE_LINE;
            case 2:
                return VIEW_TYPE_ADVERTISEMENT_ONE_COLUMN;
            case 6:
                return VIEW_TYPE_FAKE_PRODUCT;
            case 7:
                return VIEW_TYPE_NO_MORE_PRODUCT;
            case 0:
                // Items with code 0 are cast to AdGroup, so any other class reporting that code
                // fails with a ClassCastException.
                AdGroup adGroup = (AdGroup)couponProductListType;
                int type = AdGroupViewLayoutMapper.getViewType(adGroup);
                VelronoLog.d(TAG, "getViewType: ad viewType = " + type);
                return type;
            default:
                // Unknown codes are logged and get INVALID_VIEW_TYPE, which the data manager uses
                // to drop the item.
                VelronoLog.d(TAG, "getViewType: type = " + couponListType);
                return INVALID_VIEW_TYPE;
        }
    }

    public int getLayoutId(int viewType) {
        // The ad mapper is asked first, so a view type it knows wins over a local entry with the
        // same number; the result is -1 when neither side knows it.
        int layout = AdGroupViewLayoutMapper.query(viewType);
        if (layout == CouponProductListItemViewTypeDictionary.INVALID_LAYOUT_RES_ID) {
            layout = mMap.get(viewType, INVALID_LAYOUT_RES_ID);
        }
        return layout;
    }

    @NonNull
    public SparseIntArray getLayoutMap() {
        // A clone, so callers can change the returned map without touching the dictionary; it
        // holds only the local types, not ad group types.
        SparseIntArray map = mMap.clone();
        return map;
    }
}
