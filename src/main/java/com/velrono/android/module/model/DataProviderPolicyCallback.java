package com.velrono.android.module.model;

/**
 * The two loads a data provider policy starts: from the local cache and from the server.
 */
public interface DataProviderPolicyCallback {

    void onLoadCacheData();

    void onLoadRemoteData();
}
