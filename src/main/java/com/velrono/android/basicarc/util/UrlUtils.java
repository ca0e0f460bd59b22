package com.velrono.android.basicarc.util;

import android.net.Uri;
import android.text.TextUtils;

import com.velrono.android.base.general.util.Parameters;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Reading and editing the query of a link.
 */
public class UrlUtils {

    /**
     * The query parameters of a link, decoded; an empty set for a link without a query.
     */
    public static Parameters getParamsFromUrl(String url) {
        Parameters params = new Parameters();
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        int q = url.indexOf('?');
        if (q < 0) {
            return params;
        }
        String query = url.substring(q + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        return splitUrlQuery(query);
    }

    /**
     * Splits "a=1&b=2" (or a whole link) into decoded parameters.
     */
    public static Parameters splitUrlQuery(String query) {
        Parameters params = new Parameters();
        if (TextUtils.isEmpty(query)) {
            return params;
        }
        int q = query.indexOf('?');
        if (q >= 0 && !query.substring(0, q).contains("=") && !query.substring(0, q).contains("&")) {
            return getParamsFromUrl(query);
        }
        for (String pair : query.split("&")) {
            if (TextUtils.isEmpty(pair)) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            params.put(decode(key), decode(value));
        }
        return params;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    public static String getLcFromUrl(String url) {
        return getParamsFromUrl(url).getParameter("lc");
    }

    /**
     * The link without the given query parameter.
     */
    public static String removeParameter(String url, String key) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        int q = url.indexOf('?');
        if (q < 0) {
            return url;
        }
        String base = url.substring(0, q);
        String query = url.substring(q + 1);
        String fragment = "";
        int hash = query.indexOf('#');
        if (hash >= 0) {
            fragment = query.substring(hash);
            query = query.substring(0, hash);
        }
        StringBuilder sb = new StringBuilder();
        for (String pair : query.split("&")) {
            if (TextUtils.isEmpty(pair)) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq >= 0 ? pair.substring(0, eq) : pair;
            if (key.equals(decode(k))) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(pair);
        }
        return sb.length() == 0 ? base + fragment : base + "?" + sb + fragment;
    }
}
