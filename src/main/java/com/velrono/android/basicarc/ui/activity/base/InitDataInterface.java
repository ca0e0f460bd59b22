package com.velrono.android.basicarc.ui.activity.base;

/**
 * 页面数据初始化、刷新与点击事件
 */
public interface InitDataInterface {

    void initData();

    void onRefresh();

    void onClickEvent();
}
