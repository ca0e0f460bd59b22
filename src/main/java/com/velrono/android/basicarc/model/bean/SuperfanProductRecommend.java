package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;
import java.util.List;

/** The recommended products of a superfan brand. */
public class SuperfanProductRecommend implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private List<SuperfanProductBean> products;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SuperfanProductBean> getProducts() {
        return products;
    }

    public void setProducts(List<SuperfanProductBean> products) {
        this.products = products;
    }
}
