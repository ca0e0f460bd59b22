package com.velrono.android.base.general.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A link that can be read and changed query by query. Query pairs keep their order and the
 * encoding they came with; values added here are URL-encoded.
 */
public class VelronoUrl {

    private final String mOrgUrl;
    private String mScheme;
    private String mHost;
    private String mPath;
    /** Everything before the query: scheme, authority and path. */
    private String mBase;
    private String mFragment;
    private final List<String[]> mQueries = new ArrayList<String[]>();

    public VelronoUrl(String url) {
        mOrgUrl = url;
        parse(url == null ? "" : url);
    }

    public VelronoUrl(android.net.Uri uri) {
        this(uri == null ? null : uri.toString());
    }

    private void parse(String url) {
        String rest = url;
        int hashIndex = rest.indexOf('#');
        if (hashIndex >= 0) {
            mFragment = rest.substring(hashIndex + 1);
            rest = rest.substring(0, hashIndex);
        }
        int queryIndex = rest.indexOf('?');
        String query = null;
        if (queryIndex >= 0) {
            query = rest.substring(queryIndex + 1);
            rest = rest.substring(0, queryIndex);
        }
        mBase = rest;

        int schemeIndex = rest.indexOf("://");
        String afterScheme = rest;
        if (schemeIndex > 0) {
            mScheme = rest.substring(0, schemeIndex);
            afterScheme = rest.substring(schemeIndex + 3);
            int slash = afterScheme.indexOf('/');
            String authority = slash >= 0 ? afterScheme.substring(0, slash) : afterScheme;
            mPath = slash >= 0 ? afterScheme.substring(slash) : "";
            int at = authority.lastIndexOf('@');
            if (at >= 0) {
                authority = authority.substring(at + 1);
            }
            int colon = authority.indexOf(':');
            mHost = colon >= 0 ? authority.substring(0, colon) : authority;
        } else {
            int colon = rest.indexOf(':');
            if (colon > 0 && rest.indexOf('/') > colon) {
                mScheme = rest.substring(0, colon);
                mPath = rest.substring(colon + 1);
            } else {
                mPath = rest;
            }
        }

        if (query != null && query.length() > 0) {
            for (String pair : query.split("&")) {
                if (pair.length() == 0) {
                    continue;
                }
                int eq = pair.indexOf('=');
                if (eq >= 0) {
                    mQueries.add(new String[]{pair.substring(0, eq), pair.substring(eq + 1)});
                } else {
                    mQueries.add(new String[]{pair, null});
                }
            }
        }
    }

    public String getOrgUrl() {
        return mOrgUrl;
    }

    public String getScheme() {
        return mScheme;
    }

    public String getProtocol() {
        return mScheme;
    }

    public String getHost() {
        return mHost;
    }

    public String getPath() {
        return mPath;
    }

    /**
     * The decoded value of the first query of that name, or null when there is none.
     */
    public String getQueryParameter(String key) {
        int index = indexOf(key);
        if (index < 0) {
            return null;
        }
        String value = mQueries.get(index)[1];
        return value == null ? "" : decode(value);
    }

    public void addOrReplaceQuery(String key, String value) {
        if (key == null) {
            return;
        }
        int index = indexOf(key);
        String encoded = value == null ? null : encode(value);
        if (index >= 0) {
            mQueries.get(index)[1] = encoded;
            for (int i = mQueries.size() - 1; i > index; i--) {
                if (key.equals(decode(mQueries.get(i)[0]))) {
                    mQueries.remove(i);
                }
            }
        } else {
            mQueries.add(new String[]{encode(key), encoded});
        }
    }

    /**
     * Adds the query only when the link has none of that name.
     */
    public void addOrIgnoreQuery(String key, String value) {
        if (key == null || indexOf(key) >= 0) {
            return;
        }
        mQueries.add(new String[]{encode(key), value == null ? null : encode(value)});
    }

    public void addOrReplacequeries(Map<String, String> queries) {
        if (queries == null) {
            return;
        }
        for (Map.Entry<String, String> entry : queries.entrySet()) {
            addOrReplaceQuery(entry.getKey(), entry.getValue());
        }
    }

    public void addOrIgnoreQueries(Map<String, String> queries) {
        if (queries == null) {
            return;
        }
        for (Map.Entry<String, String> entry : queries.entrySet()) {
            addOrIgnoreQuery(entry.getKey(), entry.getValue());
        }
    }

    public void removeQuery(String key) {
        if (key == null) {
            return;
        }
        for (int i = mQueries.size() - 1; i >= 0; i--) {
            if (key.equals(decode(mQueries.get(i)[0]))) {
                mQueries.remove(i);
            }
        }
    }

    /**
     * The link with its current queries.
     */
    public String build() {
        StringBuilder sb = new StringBuilder(mBase);
        for (int i = 0; i < mQueries.size(); i++) {
            String[] pair = mQueries.get(i);
            sb.append(i == 0 ? '?' : '&').append(pair[0]);
            if (pair[1] != null) {
                sb.append('=').append(pair[1]);
            }
        }
        if (mFragment != null) {
            sb.append('#').append(mFragment);
        }
        return sb.toString();
    }

    public String getUrl() {
        return build();
    }

    @Override
    public String toString() {
        return build();
    }

    private int indexOf(String key) {
        if (key == null) {
            return -1;
        }
        for (int i = 0; i < mQueries.size(); i++) {
            if (key.equals(decode(mQueries.get(i)[0]))) {
                return i;
            }
        }
        return -1;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
