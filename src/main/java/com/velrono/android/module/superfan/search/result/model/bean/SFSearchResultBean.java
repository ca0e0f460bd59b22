package com.velrono.android.module.superfan.search.result.model.bean;

import com.velrono.android.basicarc.model.bean.SuperfanProductBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a superfan search: the products, the ads to insert among them, and whether more
 * pages follow.
 */
public class SFSearchResultBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<SuperfanProductBean> products;
    private List<SFSearchResultAdInfoBean> adInfo;
    /** How many products match in all, over every page (SearchResultBFVO's totalCount). */
    private long totalCount;

    public List<SuperfanProductBean> getProducts() {
        return products;
    }

    public void setProducts(List<SuperfanProductBean> products) {
        this.products = products;
    }

    public List<SFSearchResultAdInfoBean> getAds() {
        return adInfo;
    }

    public void setAds(List<SFSearchResultAdInfoBean> ads) {
        this.adInfo = ads;
    }

    public long getTotalCount() {
        return totalCount;
    }
}
