package com.velrono.android.basicarc.network.http;

import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.basicarc.network.http.body.IRequestBody;
import com.velrono.android.basicarc.ui.activity.task.FLWorkerCleaner;
import com.velrono.android.basicarc.util.VelronoLog;

import org.apache.http.client.RedirectHandler;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * IHttpClient over java.net.HttpURLConnection.
 */
public class HttpURLConnectionImpl implements IHttpClient {

    private static final String TAG = "HttpURLConnectionImpl";
    private static final int TIMEOUT = 30000;

    private static volatile IHttpClient instance;

    protected HttpURLConnectionImpl() {
    }

    public static IHttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpURLConnectionImpl.class) {
                if (instance == null) {
                    instance = new HttpURLConnectionImpl();
                }
            }
        }
        return instance;
    }

    /**
     * An open (not yet connected) connection to url (pointed at the velrono.server base when that
     * is set), through the proxy of {@link #getInetSocketAddress()} when there is one.
     */
    public HttpURLConnection getConnection(String url) throws HttpException {
        HttpURLConnection conn = openConnection(NetworkUtils.checkNetProtocol(url, false, false));
        conn.addRequestProperty("User-Agent", NetworkUtils.getVelronoUserAgent());
        return conn;
    }

    private HttpURLConnection openConnection(String url) throws HttpException {
        try {
            URL reqUrl = new URL(url);
            InetSocketAddress addr = getInetSocketAddress();
            HttpURLConnection conn;
            if (addr == null) {
                conn = (HttpURLConnection) reqUrl.openConnection();
            } else {
                conn = (HttpURLConnection) reqUrl.openConnection(new Proxy(Proxy.Type.HTTP, addr));
            }
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            return conn;
        } catch (IOException e) {
            throw new HttpException(HttpException.MSG_NETWORK_ERROR, e, -1);
        } catch (ClassCastException e) {
            throw new HttpException(HttpException.MSG_NETWORK_ERROR, e, -1);
        }
    }

    /**
     * The HTTP proxy to go through; null connects directly.
     */
    protected InetSocketAddress getInetSocketAddress() {
        return null;
    }

    @Override
    public ResponseWrapper httpRequest(RequestWapper request) throws HttpException {
        if (request == null) {
            throw new HttpException("request is null!!");
        }
        return execute("GET", NetworkUtils.buildUrl(request.getUrl(), request.getParamsMap()),
                request.getHeaderMap(), null, null, null);
    }

    @Override
    public ResponseWrapper httpGet(String url, Map<String, String> params, Bundle headers) throws HttpException {
        return execute("GET", NetworkUtils.buildUrl(url, params), toMap(headers), null, null, null);
    }

    @Override
    public ResponseWrapper httpGet(String url, Map<String, String> params, Bundle headers,
            RedirectHandler redirectHandler) throws HttpException {
        return httpGet(url, params, headers);
    }

    @Override
    public ResponseWrapper httpGet(String url, Map<String, String> params, Bundle headers,
            RedirectHandler redirectHandler, FLWorkerCleaner cleaner) throws HttpException {
        return httpGet(url, params, headers);
    }

    @Override
    public ResponseWrapper httpPost(String url, Map<String, String> params, Bundle body, Bundle headers)
            throws HttpException {
        try {
            if (NetworkUtils.isMultipart(body)) {
                return execute("POST", NetworkUtils.buildUrl(url, params), toMap(headers),
                        NetworkUtils.multipartContentType(), NetworkUtils.buildMultipartBody(body), null);
            }
            return execute("POST", NetworkUtils.buildUrl(url, params), toMap(headers),
                    "application/x-www-form-urlencoded; charset=UTF-8", NetworkUtils.buildFormBody(body), null);
        } catch (IOException e) {
            throw new HttpException(HttpException.MSG_NETWORK_ERROR, e, -1);
        }
    }

    @Override
    public ResponseWrapper httpPost(String url, Map<String, String> params, IRequestBody body, Bundle headers)
            throws HttpException {
        return execute("POST", NetworkUtils.buildUrl(url, params), toMap(headers),
                NetworkUtils.multipartContentType(), null, body);
    }

    @Override
    public ResponseWrapper httpPost(String url, Map<String, String> params, String body, Bundle headers)
            throws HttpException {
        return execute("POST", NetworkUtils.buildUrl(url, params), toMap(headers),
                "text/plain; charset=UTF-8", body == null ? new byte[0] : NetworkUtils.toUtf8(body), null);
    }

    @Override
    public ResponseWrapper httpPost(String url, Map<String, String> params, byte[] body, Bundle headers)
            throws HttpException {
        return execute("POST", NetworkUtils.buildUrl(url, params), toMap(headers),
                "application/octet-stream", body == null ? new byte[0] : body, null);
    }

    private static Map<String, String> toMap(Bundle bundle) {
        Map<String, String> map = new java.util.LinkedHashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (key != null && value != null) {
                    map.put(key, String.valueOf(value));
                }
            }
        }
        return map;
    }

    private ResponseWrapper execute(String method, String url, Map<String, String> headers,
            String contentType, byte[] body, IRequestBody requestBody) throws HttpException {
        HttpURLConnection conn = getConnection(url);
        if (conn == null && url != null && url.regionMatches(true, 0, "http://", 0, 7)) {
            // an https-only client asked for a plain http URL
            conn = openConnection(url);
        }
        if (conn == null) {
            throw new HttpException(HttpException.MSG_NETWORK_ERROR);
        }
        try {
            conn.setRequestMethod(method);
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null) {
                        conn.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
            }
            if ("POST".equals(method)) {
                conn.setDoOutput(true);
                if (contentType != null && conn.getRequestProperty("Content-Type") == null) {
                    conn.setRequestProperty("Content-Type", contentType);
                }
                OutputStream os = conn.getOutputStream();
                try {
                    if (requestBody != null) {
                        DataOutputStream dos = new DataOutputStream(os);
                        requestBody.writeTo(dos);
                        dos.writeBytes("--" + NetworkUtils.MULTIPART_BOUNDARY + "--\r\n");
                        dos.flush();
                    } else if (body != null) {
                        os.write(body);
                    }
                } finally {
                    os.close();
                }
            }
            return readResponse(conn);
        } catch (HttpException e) {
            throw e;
        } catch (Exception e) {
            VelronoLog.e(TAG, method + " " + url + " failed: " + e);
            throw new HttpException(HttpException.MSG_NETWORK_ERROR, e, -1);
        } finally {
            conn.disconnect();
        }
    }

    private static ResponseWrapper readResponse(HttpURLConnection conn) throws IOException, HttpException {
        int code = conn.getResponseCode();
        ResponseWrapper response = new ResponseWrapper();
        response.setStatusCode(code);
        for (Map.Entry<String, List<String>> entry : conn.getHeaderFields().entrySet()) {
            List<String> values = entry.getValue();
            if (entry.getKey() != null && values != null && !values.isEmpty()) {
                response.addHeader(entry.getKey(), values.get(values.size() - 1));
            }
        }
        if (code == HttpURLConnection.HTTP_NOT_MODIFIED) {
            return response;
        }
        InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
        byte[] bytes = null;
        if (in != null) {
            InputStream decoded = NetworkUtils.decodeStream(in, conn.getContentEncoding());
            try {
                bytes = NetworkUtils.readAll(decoded);
            } finally {
                decoded.close();
            }
        }
        if (code < 200 || code >= 300) {
            throw new HttpException(conn.getResponseMessage(), code);
        }
        response.setContentBytes(bytes == null ? new byte[0] : bytes);
        return response;
    }
}
