/*
 * Stand-in for the Taobao Open Platform (TOP) Android OAuth client, which is not served here and is a
 * sign-in service that is not rebuilt: only the members that the app calls.
 */
package com.taobao.top.android.api;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class WebUtils {
    /** The URL with the parameters appended as its query, encoded in the given charset (UTF-8 when null). */
    public static URL buildGetUrl(String url, Map<String, String> params, String charset) throws IOException {
        String cs = charset == null ? "UTF-8" : charset;
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), cs))
                    .append('=').append(URLEncoder.encode(entry.getValue(), cs));
        }
        if (query.length() == 0) {
            return new URL(url);
        }
        return new URL(url + (url.contains("?") ? "&" : "?") + query);
    }
}
