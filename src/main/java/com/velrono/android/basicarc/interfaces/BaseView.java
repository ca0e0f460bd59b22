package com.velrono.android.basicarc.interfaces;

/**
 * The screen side of a view/presenter pair.
 */
public interface BaseView<T> {
}
