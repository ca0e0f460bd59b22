package com.velrono.android.module.mainsearch.result;

/**
 * Implemented by the result activity: hands each result page (by its index) the presenter made for it.
 */
public interface IPresenterProvider {

    <T> T providePresenter(int index);
}
