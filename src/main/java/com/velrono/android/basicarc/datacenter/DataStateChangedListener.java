package com.velrono.android.basicarc.datacenter;

/**
 * Told when a data center's data changes and how its fetches go.
 */
public interface DataStateChangedListener<T> {

    void onDataChanged(T data);

    void onDataFetchStart();

    void onDataFetchSuccess();

    void onDataFetchFail(int errCode, String errMsg);

    void onDataFetchFinish();
}
