package com.velrono.android.basicarc.ui.activity.base;

/**
 * 页面数据与统计属性的初始化、刷新与点击事件
 */
public interface InitDataInterface {

    void initData();

    void initProperty();

    void onRefresh();

    void onClickEvent();
}
