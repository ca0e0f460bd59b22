package com.velrono.android.basicarc.model.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** One product of an order. */
public class ProductBean implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("product_image")
    private String productImage;
    @SerializedName("product_url")
    private String productUrl;
    @SerializedName("goshop_url")
    private String goshopUrl;
    @SerializedName("shop_id")
    private String shopId;
    private String title;

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public String getGoshopUrl() {
        return goshopUrl;
    }

    public void setGoshopUrl(String goshopUrl) {
        this.goshopUrl = goshopUrl;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
