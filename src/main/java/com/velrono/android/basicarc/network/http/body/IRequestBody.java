package com.velrono.android.basicarc.network.http.body;

import java.io.DataOutputStream;

import okhttp3.MediaType;

/**
 * One part of a multipart/form-data body (boundary "weibo"), written by hand to the connection.
 */
public interface IRequestBody {

    MediaType contentType();

    long contentLength();

    void writeTo(DataOutputStream os) throws Exception;
}
