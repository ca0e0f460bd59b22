/*
 * Stand-in for the Alibaba Baichuan trade SDK, which is not served here and is a trade and sign-in
 * service that is not rebuilt: only the members that the app calls, so that its code runs.
 */
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType {
    AlibcNativeFailModeNONE, AlibcNativeFailModeJumpH5, AlibcNativeFailModeJumpDOWNLOAD
}
