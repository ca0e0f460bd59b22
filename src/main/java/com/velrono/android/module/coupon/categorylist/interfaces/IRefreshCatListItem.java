/*
 * Lets a category-list item refresh its display from one coupon area and a color string.
 */
package com.velrono.android.module.coupon.categorylist.interfaces;

import com.velrono.android.module.coupon.categorylist.model.bean.CouponArea;

public interface IRefreshCatListItem {
    
    public void updateUIByData(CouponArea couponArea, String color);
    
}
