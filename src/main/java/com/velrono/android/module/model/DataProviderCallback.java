package com.velrono.android.module.model;

/**
 * Callbacks of a data provider load: the cached data, the server's data, and the fetch's start,
 * failure and end.
 */
public interface DataProviderCallback<Result> {

    void onCacheDataSuccess(Result data);

    void onRemoteDataSuccess(Result data);

    void onFeatchDataBegin();

    void onFeatchDataError(int errorCode, String errorMsg);

    void onFeatchDataFinished();
}
