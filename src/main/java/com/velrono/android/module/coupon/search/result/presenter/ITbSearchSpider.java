package com.velrono.android.module.coupon.search.result.presenter;

import java.util.List;

/**
 * Hears a search page's products (of the coupon search, CouponSearchProductBean, or of the older
 * main search, MainSearchProductBean).
 */
public interface ITbSearchSpider<T> {
	
	void onSuccess(List<T> catchResults);
	
	/**
	 * type is one of the STAT_ERR_ codes of TbSearchSpiderDataProvider.
	 */
	void onFail(int type, String info);
}
