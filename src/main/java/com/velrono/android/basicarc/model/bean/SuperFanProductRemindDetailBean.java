package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;
import java.util.List;

/** The product reminders of the user. */
public class SuperFanProductRemindDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int count;
    private List<SuperfanProductBean> products;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<SuperfanProductBean> getProducts() {
        return products;
    }

    public void setProducts(List<SuperfanProductBean> products) {
        this.products = products;
    }
}
