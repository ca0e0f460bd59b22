/*
 * Keeps search result beans in a static map under generated string keys. put builds each key from
 * the current millisecond time followed by an increasing counter; remove returns and drops the
 * bean, or null for an unknown key.
 */
package com.velrono.android.module.coupon.search.result;

import android.support.v4.util.ArrayMap;

import com.velrono.android.module.coupon.search.result.bean.CouponSearchResultBean;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 搜索结果缓存类
 *
 */
public class CouponSearchResultHelper {
    private static AtomicInteger sequenceGenerator = new AtomicInteger();
    public static ArrayMap<String, CouponSearchResultBean> resultMap = new ArrayMap<>();

    public static String put(CouponSearchResultBean resultBean) {
        String cate = String.valueOf(sequenceGenerator.incrementAndGet());
        String key = String.valueOf(System.currentTimeMillis()) + cate;
        resultMap.put(key, resultBean);
        return key;
    }


    public static CouponSearchResultBean remove(String key) {
        return resultMap.remove(key);
    }
}
