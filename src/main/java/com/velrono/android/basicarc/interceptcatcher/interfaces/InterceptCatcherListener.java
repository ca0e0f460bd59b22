package com.velrono.android.basicarc.interceptcatcher.interfaces;

/**
 * Hears how a page capture ended: the data the page handed back, a failure, or the host activity
 * going away.
 */
public interface InterceptCatcherListener {
    void onSuccess(String result);

    void onFail(int b_status, String b_msg);

    void onActivityDestroyed();
}
