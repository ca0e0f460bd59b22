package com.velrono.android.basicarc.interfaces;

/**
 * Asked to scroll its content back to the top.
 */
public interface IScrollableCallBack {

    void onScrollToTop();
}
