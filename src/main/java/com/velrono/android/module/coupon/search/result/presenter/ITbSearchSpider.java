package com.velrono.android.module.coupon.search.result.presenter;

import com.velrono.android.module.coupon.search.result.bean.CouponSearchProductBean;

import java.util.List;

public interface ITbSearchSpider {
	
	void onSuccess(List<CouponSearchProductBean> catchResults);
	
	/**
	 * type is one of the STAT_ERR_ codes of TbSearchSpiderDataProvider.
	 */
	void onFail(int type, String info);
}
