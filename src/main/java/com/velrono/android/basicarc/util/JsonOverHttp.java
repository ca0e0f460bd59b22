package com.velrono.android.basicarc.util;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;
import java.util.List;

/**
 * Fetches a JSON object over HTTP GET (the search suggestions).
 */
public class JsonOverHttp {
    private static final int TIMEOUT = 10 * 1000;
    private static final JsonOverHttp sInstance = new JsonOverHttp();

    public static JsonOverHttp use() {
        return sInstance;
    }

    public JSONObject askForObject(URI uri) throws IOException, JSONException {
        return new JSONObject(get(uri.toString()));
    }

    public JSONObject askForObjectWithArgs(URI uri, List<BasicNameValuePair> args) throws IOException, JSONException {
        StringBuilder url = new StringBuilder(uri.toString());
        if (args != null && !args.isEmpty()) {
            url.append(url.indexOf("?") >= 0 ? '&' : '?');
            boolean first = true;
            for (BasicNameValuePair pair : args) {
                if (!first) {
                    url.append('&');
                }
                first = false;
                url.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
            }
        }
        return new JSONObject(get(url.toString()));
    }

    private static String get(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new java.net.URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        try {
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }
}
