package com.velrono.android.module.mainsearch.result.bean;

/**
 * A first result page loaded before the result screen opened, with the keyword it was searched for.
 */
public class MainSearchPreloadResultBean {

    public final String keyword;

    public final MainSearchResultBean resultBean;

    public MainSearchPreloadResultBean(String keyword, MainSearchResultBean resultBean) {
        this.keyword = keyword;
        this.resultBean = resultBean;
    }
}
