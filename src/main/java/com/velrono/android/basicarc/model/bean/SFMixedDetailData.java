package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;
import java.util.List;

/** The superfan mixed detail answer (/app/v1/sf/msfDetail.htm). */
public class SFMixedDetailData implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<SuperfanProductBean> products;
    private List<BrandBean> brands;
    private ProductStyle productStyle;
    private int totalCount;

    public List<SuperfanProductBean> getProducts() {
        return products;
    }

    public void setProducts(List<SuperfanProductBean> products) {
        this.products = products;
    }

    public List<BrandBean> getBrands() {
        return brands;
    }

    public void setBrands(List<BrandBean> brands) {
        this.brands = brands;
    }

    public ProductStyle getProductStyle() {
        return productStyle;
    }

    public void setProductStyle(ProductStyle productStyle) {
        this.productStyle = productStyle;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
