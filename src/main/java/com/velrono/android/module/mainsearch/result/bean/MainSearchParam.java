/*
 * Builds the request for a keyword search. The keyword is URL-encoded into a URL template, and
 * page, source id and the optional sort, filter and origin go into an ordered GET parameter map
 * for the inherited request code. The fields are mutable and are set before the request is built;
 * no POST body is produced. clone lets a caller derive a variant without changing this instance.
 */
package com.velrono.android.module.mainsearch.result.bean;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.basicarc.network.requestParam.AbstractPhpServerParams;
import com.velrono.android.module.coupon.search.result.bean.FilterParam;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class MainSearchParam extends AbstractPhpServerParams implements Cloneable {

    public static final String ORIGIN_VALUE = "input";

    private String url;
    private String keyword;
    private String sourceId;
    private String title;
    private int orderBy = 0;
    private int page;
    private FilterParam filter;
    private String origin;

    public MainSearchParam(Context context) {
        super(context);
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 追加keyword
     */
    public String appendKeyword(String append, String with) {
        // A null or empty keyword is replaced outright, so no separator ends up in front.
        // Otherwise the separator goes between the two: keyword "shoes", append "red" and with " "
        // give "shoes red". The new keyword is also returned.
        if (TextUtils.isEmpty(keyword)) {
            keyword = append;
        } else {
            keyword = keyword + with + append;
        }
        return keyword;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public FilterParam getFilter() {
        return filter;
    }

    public void setFilter(FilterParam filter) {
        this.filter = filter;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getUrl() {
        // Encodes the keyword as UTF-8 form data, where spaces become '+', and substitutes it for
        // every "{?}" in the stored template, so "red shoes" becomes red+shoes. If encoding
        // throws, the empty string is substituted.
        String encodeKeyword = "";
        try {
            encodeKeyword = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url.replace("{?}", encodeKeyword);
    }

    public void setUrl(String url) {
        // Null or empty input stores a built-in template that carries the {?} placeholder getUrl
        // fills.
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
        } else {
            this.url = "http://api.example/gateway/api/v1/search.htm?keyword={?}";
        }
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        // LinkedHashMap keeps the parameters in insertion order: p, sourceid, then whichever of
        // orderby, filter and origin apply. An orderBy of 0 and a null filter or origin are left
        // out, while page is always sent, even when it is 0.
        Map<String, String> queryMap = new LinkedHashMap<>();
        queryMap.put("p", String.valueOf(this.page));
        queryMap.put("sourceid", String.valueOf(this.sourceId));
        if (orderBy != 0) {
            queryMap.put("orderby", String.valueOf(orderBy));
        }
        if (filter != null) {
            queryMap.put("filter", filter.toString());
        }
        if (origin != null) {
            queryMap.put("origin", origin);
        }
        return queryMap;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }

    @Override
    public MainSearchParam clone() {
        try {
            // On CloneNotSupportedException this returns null, so callers must check the result.
            return (MainSearchParam) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }

    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }
}
