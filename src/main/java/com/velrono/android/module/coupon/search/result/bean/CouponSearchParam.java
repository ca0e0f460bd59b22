/*
 * Carries one coupon search request: keyword, source, sort order, page, filter, origin, mtc, a URL
 * template and a predata key. createGetRequestBundle turns these into query parameters, and
 * createPostRequestBundle adds a cached body only for page 1. getUrl puts the URL-encoded keyword
 * into the template's "{?}" placeholder, so setUrl must run before getUrl. clone returns a copy
 * made by super.clone, or null if cloning fails.
 */
package com.velrono.android.module.coupon.search.result.bean;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.basicarc.network.requestParam.AbstractPhpServerParams;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.coupon.search.footprintcatcher.CouponSearchFootprintCatchDataCenter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class CouponSearchParam extends AbstractPhpServerParams implements Cloneable{

    public final static String ORIGIN_VALUE = "input";

    private String  keyword = null;
    private String  sourceId;
    private String  title;
    private int     orderBy    = 0;

    private String  predatakey;
    private int     page;
    private FilterParam filter;
    private String url;
    private String origin;
    private String mtc;

    public CouponSearchParam(Context context) {
        super(context);
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Joins onto the current keyword and stores the result: keyword "shoes", join " " and hint
     * "red" give "shoes red". A null or empty keyword becomes just the hint.
     */
    public String appendKeyword(String hint, String joinKeyword) {
        if (TextUtils.isEmpty(keyword)) {
            keyword = hint;
        } else {
            keyword = keyword + joinKeyword + hint;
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

    public String getPredatakey() {
        return predatakey;
    }

    public void setPredatakey(String predatakey) {
        this.predatakey = predatakey;
    }

    public String getUrl() {
        String word = "";
        try {
            // A null keyword is encoded as an empty string. UTF-8 is a charset every Java platform
            // must support, so the catch branch is not expected to run.
            word = URLEncoder.encode(keyword == null ? "" : keyword, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // Every literal "{?}" is replaced. url must already be set, because a null url makes this
        // throw.
        return url.replace("{?}", word);
    }

    public void setUrl(String url) {
        // A null or empty url falls back to the built-in template, which has the "{?}"
        // placeholder.
        if (TextUtils.isEmpty(url)) {
            url = "http://search.example/gateway/api/v1/search.htm?keyword={?}";
        }
        this.url = url;
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        // A LinkedHashMap keeps insertion order, so parameters come out as p, sourceid, then
        // whichever optional ones are present.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("p", String.valueOf(page));
        // String.valueOf turns a null sourceId into the text "null".
        map.put("sourceid", String.valueOf(sourceId));

        if (!TextUtils.isEmpty(mtc)) {
            map.put("mtc", mtc);
        }

        int orderBy = this.orderBy;
        // An orderBy of 0 leaves the parameter out.
        if (orderBy != 0) {
            map.put("orderby", String.valueOf(orderBy));
        }
        if (filter != null) {
            map.put("filter", filter.toString());
        }
        if (origin != null) {
            map.put("origin", origin);
        }
        return map;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        // A body is sent only on page 1 with a predata key. The cache is looked up by the MD5 of
        // the key, and a miss or an empty entry returns null, meaning no body.
        if (!TextUtils.isEmpty(predatakey) && page == 1) {
            Bundle bundle = new Bundle();
            String dataKey = CouponSearchFootprintCatchDataCenter.getInstance().get(Utils.md5(predatakey));
            if (!TextUtils.isEmpty(dataKey)) {
                bundle.putString("content", dataKey);
                return bundle;
            }
        }

        return null;
    }

    @Override
    public CouponSearchParam clone(){
        CouponSearchParam param = null;
        try {
            param = (CouponSearchParam) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return param;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getMtc() {
        return mtc;
    }

    public void setMtc(String mtc) {
        this.mtc = mtc;
    }
}
