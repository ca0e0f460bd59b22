package com.velrono.android.module.weex;

/**
 * Receives the result of a share that a Weex page started.
 */
public interface ShareCallBackInterface {
    void sendShareCallBack(String status, int id, String title, String subscript);
}
