package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

/** The WeChat mini program (user name un) that opens a shop. */
public class ShopMiniProgramBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String shopid;
    private String un;
    private String path;

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getUn() {
        return un;
    }

    public void setUn(String un) {
        this.un = un;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
