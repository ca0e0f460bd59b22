package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

/** A brand of the superfan mixed list. */
public class BrandBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private int expired;
    private ImageBean logo;
    private SuperfanActionBean action;
    private ProductStyleBean velronoStyle;
    private ProductStyleBean discountStyle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getExpired() {
        return expired;
    }

    public void setExpired(int expired) {
        this.expired = expired;
    }

    public ImageBean getLogo() {
        return logo;
    }

    public void setLogo(ImageBean logo) {
        this.logo = logo;
    }

    public SuperfanActionBean getAction() {
        return action;
    }

    public void setAction(SuperfanActionBean action) {
        this.action = action;
    }

    public ProductStyleBean getVelronoStyle() {
        return velronoStyle;
    }

    public void setVelronoStyle(ProductStyleBean velronoStyle) {
        this.velronoStyle = velronoStyle;
    }

    public ProductStyleBean getDiscountStyle() {
        return discountStyle;
    }

    public void setDiscountStyle(ProductStyleBean discountStyle) {
        this.discountStyle = discountStyle;
    }
}
