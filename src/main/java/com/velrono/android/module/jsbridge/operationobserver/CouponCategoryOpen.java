/*
 * Shared singleton observer that passes a String payload to every listener registered on it.
 */
package com.velrono.android.module.jsbridge.operationobserver;

public class CouponCategoryOpen extends OperationObserver<String> {
    private static CouponCategoryOpen sInstance = new CouponCategoryOpen();

    public static CouponCategoryOpen getInstance() {
        return sInstance;
    }
}
