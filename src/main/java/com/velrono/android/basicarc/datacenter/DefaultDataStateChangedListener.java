package com.velrono.android.basicarc.datacenter;

/**
 * A {@link DataStateChangedListener} that ignores everything; subclasses take what they need.
 */
public class DefaultDataStateChangedListener<T> implements DataStateChangedListener<T> {

    @Override
    public void onDataChanged(T data) {
    }

    @Override
    public void onDataFetchStart() {
    }

    @Override
    public void onDataFetchSuccess() {
    }

    @Override
    public void onDataFetchFail(int errCode, String errMsg) {
    }

    @Override
    public void onDataFetchFinish() {
    }
}
