package com.velrono.android.basicarc.ui.fragment;

/**
 * Fragment 通知宿主页面：关闭页面、更新标题
 */
public interface IFragmentListener {

    void finishActivity();

    void updateTitle(String schemeName, String title);
}
