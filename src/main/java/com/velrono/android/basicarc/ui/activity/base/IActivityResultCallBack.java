package com.velrono.android.basicarc.ui.activity.base;

import android.content.Intent;

/**
 * onActivityResult 回调，由 BaseSherlockActivity.putIActivityResultCallBack 注册
 */
public interface IActivityResultCallBack {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
