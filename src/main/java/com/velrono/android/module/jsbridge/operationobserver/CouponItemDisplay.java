/*
 * Holds one shared OperationObserver for ItemDisplayBean payloads; listeners registered through
 * getInstance() receive each bean passed to onTrigger.
 */
package com.velrono.android.module.jsbridge.operationobserver;

import com.velrono.android.module.jsbridge.bean.ItemDisplayBean;

public class CouponItemDisplay extends OperationObserver<ItemDisplayBean> {
    private static CouponItemDisplay sInstance = new CouponItemDisplay();

    public static CouponItemDisplay getInstance() {
        return sInstance;
    }
}
