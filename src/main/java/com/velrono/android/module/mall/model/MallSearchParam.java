package com.velrono.android.module.mall.model;

import android.content.Context;
import android.os.Bundle;

import com.velrono.android.basicarc.network.requestParam.AbstractPhpServerParams;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request of the mall (shop) search call (mall/search.htm): keyword and page.
 */
public class MallSearchParam extends AbstractPhpServerParams {

    private String keyword;

    private int page = 1;

    public MallSearchParam(Context context) {
        super(context);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("keyword", keyword);
        map.put("p", String.valueOf(page));
        return map;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }
}
