package com.velrono.android.basicarc.interfaces;

/**
 * The logic side of a view/presenter pair.
 */
public interface BasePresenter {
}
