package com.velrono.android.module.webview.model.bean;

import java.io.Serializable;

/**
 * The cart side bar of an overseas-shopping page: the number of items in the cart.
 */
public class HaitaoSidebarBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
