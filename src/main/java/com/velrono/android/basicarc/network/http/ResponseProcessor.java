package com.velrono.android.basicarc.network.http;

/**
 * Turns a raw response into what a caller wants.
 */
public interface ResponseProcessor<T> {
    T processResponse(ResponseWrapper response, IDownloadState downloadState) throws HttpException;
}
