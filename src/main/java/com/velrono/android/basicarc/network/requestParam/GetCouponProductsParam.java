/*
 * Builds the query parameters for a paged coupon product listing, filtered by category and keyword
 * and optionally sorted. Callers fill the fields through the setters first, and
 * createGetRequestBundle reads them when it is called. No POST body is produced.
 */
package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class GetCouponProductsParam extends AbstractJavaServerParams {
    /**
     * Boxed so that null can mean no sort order; only then is the orderBy key left out of the
     * request, while a value such as 2 goes out as "2".
     */
    private Integer mOrderBy;
    private int mPageIndex;
    private int mPageSize;
    private String mCategoryId;
    private String mKeyword;
    private String mMtc;

    public GetCouponProductsParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        // A HashMap, so unlike the LinkedHashMap used by the other parameter classes here, the key
        // order is not fixed.
        Map<String, String> map = new HashMap<>();
        if (mOrderBy != null) {
            map.put("orderBy", String.valueOf(mOrderBy));
        }
        // Category, keyword and mtc are put even when unset, giving entries with null values; page
        // index and size default to 0 and go out as "0".
        map.put("cid", mCategoryId);
        map.put("keyword", mKeyword);
        map.put("pidx", String.valueOf(mPageIndex));
        map.put("psize", String.valueOf(mPageSize));
        map.put("mtc", mMtc);
        return map;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }

    public Integer getOrderBy() {
        return mOrderBy;
    }

    public void setOrderBy(Integer orderBy) {
        this.mOrderBy = orderBy;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(String categoryId) {
        this.mCategoryId = categoryId;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public void setKeyword(String mKeyword) {
        this.mKeyword = mKeyword;
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    public void setPageIndex(int mPageIndex) {
        this.mPageIndex = mPageIndex;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public void setPageSize(int mPageSize) {
        this.mPageSize = mPageSize;
    }

    public void setMtc(String mMtc) {
        this.mMtc = mMtc;
    }

    public String getMtc() {
        return mMtc;
    }
}
