package com.velrono.android.basicarc.ui.view;

/**
 * 下拉刷新控件
 */
public interface IPullDownView {

    /**
     * 是否允许下拉
     */
    void setEnable(boolean enable);
}
