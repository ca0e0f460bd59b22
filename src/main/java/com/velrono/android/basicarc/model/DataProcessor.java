package com.velrono.android.basicarc.model;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.http.RequestWapper;
import com.velrono.android.basicarc.network.http.ResponseWrapper;

/**
 * Turns one answer into its bean: parseAsPb when the answer is a protobuf message, parseAsJson
 * when it is the JSON envelope.
 */
public interface DataProcessor<T> {

    T parseAsPb(ResponseWrapper response, RequestWapper request) throws HttpException;

    T parseAsJson(ResponseWrapper response, RequestWapper request) throws HttpException;
}
