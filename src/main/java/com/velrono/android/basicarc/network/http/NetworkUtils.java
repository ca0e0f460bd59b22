package com.velrono.android.basicarc.network.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.basicarc.model.bean.CommonResponseStruct2;
import com.velrono.android.basicarc.network.requestParam.AbstractRequestParams;
import com.velrono.android.basicarc.util.VelronoConfig;

import org.apache.http.message.BasicNameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

/**
 * Helpers shared by the HTTP layer: URL rewriting, the app's user agent, envelope errors, and the
 * query, form and multipart encodings used by the IHttpClient implementations.
 */
public class NetworkUtils {

    /**
     * System property naming the base (scheme, host and port, e.g. http://127.0.0.1:8080) that
     * every request is sent to instead of the host in its URL.
     */
    public static final String PROP_SERVER = "velrono.server";

    static final String MULTIPART_BOUNDARY = "weibo";

    private NetworkUtils() {
    }

    /**
     * Throws the failure that a server envelope reports: its info and status, or a data-format
     * error when there is no envelope.
     */
    public static void dealApiException(CommonResponseStruct2 struct) throws HttpException {
        if (struct == null) {
            throw new FLException(HttpException.MSG_DATA_FORMAT_ERROR);
        }
        int status = 0;
        try {
            status = Integer.parseInt(struct.getStatus());
        } catch (NumberFormatException e) {
            // a missing or non-numeric status stays 0
        }
        String info = struct.getInfo();
        if (TextUtils.isEmpty(info)) {
            info = HttpException.MSG_DATA_ERROR;
        }
        throw new FLException(info, status);
    }

    public static ArrayList<BasicNameValuePair> createParams(BasicNameValuePair... pairs) {
        ArrayList<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
        if (pairs != null) {
            for (BasicNameValuePair pair : pairs) {
                list.add(pair);
            }
        }
        return list;
    }

    /**
     * The user agent the app sends: the system one followed by the app's name and version.
     */
    public static String getVelronoUserAgent() {
        String base = System.getProperty("http.agent");
        if (TextUtils.isEmpty(base)) {
            base = "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        }
        return base + " Velrono/" + VelronoConfig.APP_VERSION_CODE + " (src " + VelronoConfig.FLAG_SRC_ANDROID + ")";
    }

    /**
     * The user agent of the app's H5 pages: the browser one when known, with the app's mark.
     */
    public static String getVelronoUserAgent_H5() {
        String base = VelronoConfig.UA_DEFAULT;
        if (TextUtils.isEmpty(base)) {
            return getVelronoUserAgent();
        }
        return base + " Velrono/" + VelronoConfig.APP_VERSION_CODE + " (src " + VelronoConfig.FLAG_SRC_ANDROID + ")";
    }

    /**
     * The URL a request really goes to. With the https switch on, http becomes https. When the
     * system property velrono.server is set, the scheme, host and port are replaced by that base
     * and the path and query are kept. needMonitor only marks requests for performance
     * monitoring and does not change the URL.
     */
    public static String checkNetProtocol(String url, boolean needMonitor, boolean httpsOn) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0) {
            // the request params give some APIs as host + path
            url = "http://" + url;
            schemeEnd = 4;
        }
        String server = System.getProperty(PROP_SERVER);
        if (!TextUtils.isEmpty(server)) {
            String scheme = url.substring(0, schemeEnd).toLowerCase();
            if (!"http".equals(scheme) && !"https".equals(scheme)) {
                return url;
            }
            int pathStart = url.length();
            for (int i = schemeEnd + 3; i < url.length(); i++) {
                char c = url.charAt(i);
                if (c == '/' || c == '?' || c == '#') {
                    pathStart = i;
                    break;
                }
            }
            String base = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
            String rest = url.substring(pathStart);
            if (!rest.startsWith("/")) {
                rest = "/" + rest;
            }
            return base + rest;
        }
        if (httpsOn && url.regionMatches(true, 0, "http://", 0, 7)) {
            url = "https://" + url.substring(7);
        }
        return url;
    }

    /**
     * Android decodes WebP from 4.3 on, alpha included.
     */
    public static boolean isWebpSupport() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * Redirects are followed only for web URLs; other schemes cannot be fetched by the client.
     */
    public static boolean isBlockRedirect(String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        String lower = url.toLowerCase();
        return !(lower.startsWith("http://") || lower.startsWith("https://"));
    }

    public static boolean isNetConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // ------------------------------ encodings shared by the clients ------------------------------

    static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * The URL with the params appended to its query; null values are left out.
     */
    static String buildUrl(String url, Map<String, String> params) {
        String query = buildQuery(params);
        if (TextUtils.isEmpty(query)) {
            return url;
        }
        int hash = url.indexOf('#');
        String fragment = "";
        if (hash >= 0) {
            fragment = url.substring(hash);
            url = url.substring(0, hash);
        }
        String sep = url.indexOf('?') < 0 ? "?" : (url.endsWith("?") || url.endsWith("&") ? "" : "&");
        return url + sep + query + fragment;
    }

    static String buildQuery(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    /**
     * A form Bundle goes as multipart when it says so or when it holds files or bytes.
     */
    static boolean isMultipart(Bundle body) {
        if (body == null) {
            return false;
        }
        if (body.getBoolean(AbstractRequestParams.IS_MULTIPART, false)) {
            return true;
        }
        for (String key : body.keySet()) {
            Object value = body.get(key);
            if (value instanceof File || value instanceof byte[]) {
                return true;
            }
        }
        return false;
    }

    static byte[] buildFormBody(Bundle body) {
        StringBuilder sb = new StringBuilder();
        if (body != null) {
            for (String key : body.keySet()) {
                Object value = body.get(key);
                if (key == null || value == null || AbstractRequestParams.IS_MULTIPART.equals(key)) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(encode(key)).append('=').append(encode(String.valueOf(value)));
            }
        }
        return toUtf8(sb.toString());
    }

    static String multipartContentType() {
        return "multipart/form-data; boundary=" + MULTIPART_BOUNDARY;
    }

    /**
     * multipart/form-data with the "weibo" boundary: text fields, File values as files, byte[]
     * values as files named after their key.
     */
    static byte[] buildMultipartBody(Bundle body) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (body != null) {
            for (String key : body.keySet()) {
                Object value = body.get(key);
                if (key == null || value == null || AbstractRequestParams.IS_MULTIPART.equals(key)) {
                    continue;
                }
                StringBuilder head = new StringBuilder();
                head.append("--").append(MULTIPART_BOUNDARY).append("\r\n");
                head.append("Content-Disposition: form-data;name=\"").append(key).append("\"");
                byte[] content;
                if (value instanceof File) {
                    File file = (File) value;
                    head.append(";filename=\"").append(file.getName()).append("\"\r\n");
                    head.append("Content-Type: application/octet-stream\r\n");
                    content = readFile(file);
                } else if (value instanceof byte[]) {
                    head.append(";filename=\"").append(key).append("\"\r\n");
                    head.append("Content-Type: application/octet-stream\r\n");
                    content = (byte[]) value;
                } else {
                    head.append("\r\n");
                    content = toUtf8(String.valueOf(value));
                }
                head.append("\r\n");
                out.write(toUtf8(head.toString()));
                out.write(content);
                out.write(toUtf8("\r\n"));
            }
        }
        out.write(toUtf8("--" + MULTIPART_BOUNDARY + "--\r\n"));
        return out.toByteArray();
    }

    static byte[] toUtf8(String text) {
        try {
            return text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text.getBytes();
        }
    }

    private static byte[] readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    /**
     * Undoes the content encoding the server applied (gzip or deflate).
     */
    static InputStream decodeStream(InputStream in, String contentEncoding) throws IOException {
        if (in == null || contentEncoding == null) {
            return in;
        }
        String enc = contentEncoding.toLowerCase();
        if (enc.contains("gzip")) {
            return new GZIPInputStream(in);
        }
        if (enc.contains("deflate")) {
            return new InflaterInputStream(in);
        }
        return in;
    }
}
