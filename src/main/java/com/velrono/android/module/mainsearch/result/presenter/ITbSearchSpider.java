package com.velrono.android.module.mainsearch.result.presenter;

import com.velrono.android.module.mainsearch.result.bean.MainSearchProductBean;

import java.util.List;

public interface ITbSearchSpider {
	
	void onSuccess(List<MainSearchProductBean> catchResults);
	
	/**
	 * type is one of the STAT_ERR_ codes of TbSearchSpiderDataProvider.
	 */
	void onFail(int type, String info);
}
