/*
 * Stand-in for the Alibaba Baichuan trade SDK, which is not served here and is a trade and sign-in
 * service that is not rebuilt: only the members that the app calls, so that its code runs.
 */
package com.alibaba.baichuan.android.trade.model;

import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;

public class AlibcShowParams {
    private OpenType mOpenType = OpenType.Auto;
    private AlibcFailModeType mFailMode = AlibcFailModeType.AlibcNativeFailModeJumpH5;
    private String mBackUrl;
    private String mTitle;

    public void setOpenType(OpenType openType) {
        mOpenType = openType;
    }

    public void setNativeOpenFailedMode(AlibcFailModeType mode) {
        mFailMode = mode;
    }

    public void setBackUrl(String backUrl) {
        mBackUrl = backUrl;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
