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
    private int total;
    private boolean hasMore;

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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
