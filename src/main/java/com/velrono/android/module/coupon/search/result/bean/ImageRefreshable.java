package com.velrono.android.module.coupon.search.result.bean;

/**
 * A result row view that can reload its images for the item it shows.
 */
public interface ImageRefreshable<T> {

    void refreshImage(T data);
}
