package com.velrono.android.module.superfan.search.result.model.param;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.basicarc.network.requestParam.AbstractJavaServerParams;

import java.util.Map;

/**
 * A superfan search: the keyword, sort and page go in the POST body.
 */
public class SuperfanSearchParam extends AbstractJavaServerParams {

    private String keyword;
    private String sort;
    private int page = 1;
    private int pageSize = 20;

    public SuperfanSearchParam(Context context) {
        super(context);
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        return null;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(keyword)) {
            bundle.putString("keyword", keyword);
        }
        if (!TextUtils.isEmpty(sort)) {
            bundle.putString("sort", sort);
        }
        bundle.putString("p", String.valueOf(page));
        bundle.putString("ps", String.valueOf(pageSize));
        return bundle;
    }
}
