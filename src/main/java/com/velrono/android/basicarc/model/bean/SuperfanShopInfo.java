package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

/** The shop of a superfan product. */
public class SuperfanShopInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String logo;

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
