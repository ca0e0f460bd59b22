package com.velrono.android.module.mainsearch.result.bean;

/**
 * A result row view that can reload its images for the item it shows.
 */
public interface ImageRefreshable<T> {

    void refreshImage(T data);
}
