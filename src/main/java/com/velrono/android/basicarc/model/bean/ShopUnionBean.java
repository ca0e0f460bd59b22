package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

/** A shop of the union-login list: whether it is bound (isUnion), supports binding, is often used, its order and visits. */
public class ShopUnionBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String icon;
    private int isUnion;
    private int isSupprotUnion;
    private int isOften;
    private int order;
    private int visitTime;
    private int posType;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIsUnion() {
        return isUnion;
    }

    public void setIsUnion(int isUnion) {
        this.isUnion = isUnion;
    }

    public int getIsSupprotUnion() {
        return isSupprotUnion;
    }

    public void setIsSupprotUnion(int isSupprotUnion) {
        this.isSupprotUnion = isSupprotUnion;
    }

    public int getIsOften() {
        return isOften;
    }

    public void setIsOften(int isOften) {
        this.isOften = isOften;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(int visitTime) {
        this.visitTime = visitTime;
    }

    public int getPosType() {
        return posType;
    }

    public void setPosType(int posType) {
        this.posType = posType;
    }
}
