package com.velrono.android.basicarc.interfaces;

/**
 * The screen side of a view/presenter pair that is handed its presenter.
 */
public interface BaseViewContract<T> {

    void fillPresenter(T presenter);
}
