package com.velrono.android.basicarc.network.http;

import android.os.Bundle;

import com.velrono.android.basicarc.network.http.body.IRequestBody;
import com.velrono.android.basicarc.ui.activity.task.FLWorkerCleaner;

import org.apache.http.client.RedirectHandler;

import java.util.Map;

/**
 * One HTTP implementation under VelronoHttpEngine. params go into the query string, a Bundle body
 * is sent as a form (multipart when it holds files or bytes), the headers Bundle as request
 * headers. Failures and non-2xx answers other than 304 throw HttpException.
 */
public interface IHttpClient {

    ResponseWrapper httpRequest(RequestWapper request) throws HttpException;

    ResponseWrapper httpGet(String url, Map<String, String> params, Bundle headers) throws HttpException;

    ResponseWrapper httpGet(String url, Map<String, String> params, Bundle headers,
            RedirectHandler redirectHandler) throws HttpException;

    ResponseWrapper httpGet(String url, Map<String, String> params, Bundle headers,
            RedirectHandler redirectHandler, FLWorkerCleaner cleaner) throws HttpException;

    ResponseWrapper httpPost(String url, Map<String, String> params, Bundle body, Bundle headers)
            throws HttpException;

    ResponseWrapper httpPost(String url, Map<String, String> params, IRequestBody body, Bundle headers)
            throws HttpException;

    ResponseWrapper httpPost(String url, Map<String, String> params, String body, Bundle headers)
            throws HttpException;

    ResponseWrapper httpPost(String url, Map<String, String> params, byte[] body, Bundle headers)
            throws HttpException;
}
