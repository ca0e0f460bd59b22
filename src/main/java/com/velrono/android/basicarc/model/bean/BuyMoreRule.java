package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

/** A buy-more price: how many (name) and the price for each. */
public class BuyMoreRule implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public BuyMoreRule() {
    }

    public BuyMoreRule(String name, String price) {
        this.name = name;
        this.price = price;
    }
}
