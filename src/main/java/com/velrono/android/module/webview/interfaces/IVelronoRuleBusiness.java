package com.velrono.android.module.webview.interfaces;

import com.velrono.android.module.webview.model.bean.RuleInfo;

/** Cashback rules shown on shop pages. */
public interface IVelronoRuleBusiness {
    RuleInfo doGoshopTips(String url);

    void showGoshopPopUp();
}
