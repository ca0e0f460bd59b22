/*
 * Holds one shared OperationObserver for KeywordSearchBean payloads; listeners registered through
 * getInstance() receive each bean passed to onTrigger.
 */
package com.velrono.android.module.jsbridge.operationobserver;

import com.velrono.android.module.jsbridge.bean.KeywordSearchBean;

public class CouponKeywordSearch extends OperationObserver<KeywordSearchBean> {
    private static CouponKeywordSearch sInstance = new CouponKeywordSearch();

    public static CouponKeywordSearch getInstance() {
        return sInstance;
    }
}
