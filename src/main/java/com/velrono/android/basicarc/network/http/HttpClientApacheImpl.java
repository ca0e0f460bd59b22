package com.velrono.android.basicarc.network.http;

import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.basicarc.network.http.body.IRequestBody;
import com.velrono.android.basicarc.ui.activity.task.FLWorkerCleaner;
import com.velrono.android.basicarc.util.VelronoLog;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.RedirectHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * IHttpClient over Apache HttpClient. Each request gets its own client, so a per-call
 * RedirectHandler applies to that call only.
 */
public class HttpClientApacheImpl implements IHttpClient {

    private static final String TAG = "HttpClientApacheImpl";
    private static final int TIMEOUT = 30000;

    private static volatile IHttpClient instance;

    private HttpClientApacheImpl() {
    }

    public static IHttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClientApacheImpl.class) {
                if (instance == null) {
                    instance = new HttpClientApacheImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public ResponseWrapper httpRequest(RequestWapper request) throws HttpException {
        if (request == null) {
            throw new HttpException("request is null!!");
        }
        HttpGet get = newGet(NetworkUtils.buildUrl(request.getUrl(), request.getParamsMap()));
        Map<String, String> headers = request.getHeaderMap();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null) {
                    get.setHeader(entry.getKey(), entry.getValue());
                }
            }
        }
        return execute(get, null);
    }

    @Override
    public ResponseWrapper httpGet(String url, Map<String, String> params, Bundle headers) throws HttpException {
        return httpGet(url, params, headers, null, null);
    }

    @Override
    public ResponseWrapper httpGet(String url, Map<String, String> params, Bundle headers,
            RedirectHandler redirectHandler) throws HttpException {
        return httpGet(url, params, headers, redirectHandler, null);
    }

    @Override
    public ResponseWrapper httpGet(String url, Map<String, String> params, Bundle headers,
            RedirectHandler redirectHandler, FLWorkerCleaner cleaner) throws HttpException {
        HttpGet get = newGet(NetworkUtils.buildUrl(url, params));
        setHeaders(get, headers);
        return execute(get, redirectHandler);
    }

    @Override
    public ResponseWrapper httpPost(String url, Map<String, String> params, Bundle body, Bundle headers)
            throws HttpException {
        try {
            if (NetworkUtils.isMultipart(body)) {
                return post(url, params, headers, NetworkUtils.multipartContentType(),
                        NetworkUtils.buildMultipartBody(body));
            }
            return post(url, params, headers, "application/x-www-form-urlencoded; charset=UTF-8",
                    NetworkUtils.buildFormBody(body));
        } catch (IOException e) {
            throw new HttpException(HttpException.MSG_NETWORK_ERROR, e, -1);
        }
    }

    @Override
    public ResponseWrapper httpPost(String url, Map<String, String> params, IRequestBody body, Bundle headers)
            throws HttpException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            DataOutputStream dos = new DataOutputStream(out);
            if (body != null) {
                body.writeTo(dos);
            }
            dos.writeBytes("--" + NetworkUtils.MULTIPART_BOUNDARY + "--\r\n");
            dos.flush();
        } catch (Exception e) {
            throw new HttpException(HttpException.MSG_DATA_ERROR, e, -1);
        }
        return post(url, params, headers, NetworkUtils.multipartContentType(), out.toByteArray());
    }

    @Override
    public ResponseWrapper httpPost(String url, Map<String, String> params, String body, Bundle headers)
            throws HttpException {
        return post(url, params, headers, "text/plain; charset=UTF-8",
                body == null ? new byte[0] : NetworkUtils.toUtf8(body));
    }

    @Override
    public ResponseWrapper httpPost(String url, Map<String, String> params, byte[] body, Bundle headers)
            throws HttpException {
        return post(url, params, headers, "application/octet-stream", body == null ? new byte[0] : body);
    }

    private ResponseWrapper post(String url, Map<String, String> params, Bundle headers,
            String contentType, byte[] body) throws HttpException {
        HttpPost post;
        try {
            post = new HttpPost(NetworkUtils.buildUrl(url, params));
        } catch (IllegalArgumentException e) {
            throw new HttpException(e.getMessage(), e, -1);
        }
        setHeaders(post, headers);
        ByteArrayEntity entity = new ByteArrayEntity(body);
        entity.setContentType(contentType);
        post.setEntity(entity);
        return execute(post, null);
    }

    private static HttpGet newGet(String url) throws HttpException {
        try {
            return new HttpGet(url);
        } catch (IllegalArgumentException e) {
            throw new HttpException(e.getMessage(), e, -1);
        }
    }

    private static void setHeaders(HttpRequestBase request, Bundle headers) {
        request.setHeader("User-Agent", NetworkUtils.getVelronoUserAgent());
        if (headers == null) {
            return;
        }
        for (String key : headers.keySet()) {
            Object value = headers.get(key);
            if (!TextUtils.isEmpty(key) && value != null) {
                request.setHeader(key, String.valueOf(value));
            }
        }
    }

    private ResponseWrapper execute(HttpRequestBase request, RedirectHandler redirectHandler) throws HttpException {
        DefaultHttpClient client = new DefaultHttpClient();
        HttpParams httpParams = client.getParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT);
        HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT);
        if (redirectHandler != null) {
            client.setRedirectHandler(redirectHandler);
        }
        try {
            HttpResponse httpResponse = client.execute(request);
            int code = httpResponse.getStatusLine().getStatusCode();
            ResponseWrapper response = new ResponseWrapper();
            response.setStatusCode(code);
            for (Header header : httpResponse.getAllHeaders()) {
                response.addHeader(header.getName(), header.getValue());
            }
            HttpEntity entity = httpResponse.getEntity();
            byte[] bytes = new byte[0];
            if (entity != null) {
                bytes = EntityUtils.toByteArray(entity);
                Header encoding = entity.getContentEncoding();
                if (encoding != null && bytes != null && bytes.length > 0) {
                    InputStream in = NetworkUtils.decodeStream(new ByteArrayInputStream(bytes), encoding.getValue());
                    try {
                        bytes = NetworkUtils.readAll(in);
                    } finally {
                        in.close();
                    }
                }
            }
            // 3xx other than 304 reach here only when the redirect handler declined to follow
            if (code < 200 || code >= 400) {
                throw new HttpException(httpResponse.getStatusLine().getReasonPhrase(), code);
            }
            response.setContentBytes(bytes);
            return response;
        } catch (HttpException e) {
            throw e;
        } catch (Exception e) {
            VelronoLog.e(TAG, request.getMethod() + " " + request.getURI() + " failed: " + e);
            throw new HttpException(HttpException.MSG_NETWORK_ERROR, e, -1);
        } finally {
            client.getConnectionManager().shutdown();
        }
    }
}
