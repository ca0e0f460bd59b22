/*
 * Stand-in for the Alibaba Baichuan trade SDK, which is not served here and is a trade and sign-in
 * service that is not rebuilt: only the members that the app calls, so that its code runs.
 */
package com.alibaba.baichuan.trade.biz.login;

/** The app implements either form of onSuccess. */
public interface AlibcLoginCallback {
    default void onSuccess(int loginResult, String openId, String userNick) {
    }

    default void onSuccess(int loginResult) {
    }

    void onFailure(int code, String msg);
}
