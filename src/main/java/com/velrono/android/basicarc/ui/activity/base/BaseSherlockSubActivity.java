package com.velrono.android.basicarc.ui.activity.base;

import android.os.Bundle;

/**
 * 二级页面基类：带返回按钮的标题栏，支持右滑返回
 */
public abstract class BaseSherlockSubActivity extends BaseSherlockActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnGestureEnable(true);
    }

    @Override
    protected void handleTitleBarEvent(int eventId) {
        if (eventId == 0) {
            onBackBtnClick();
        }
    }
}
