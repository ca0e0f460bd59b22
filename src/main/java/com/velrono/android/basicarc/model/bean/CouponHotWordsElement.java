package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

/** A hot word of the coupon home page: its text, colour, background and action. */
public class CouponHotWordsElement implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content;
    private String color;
    private TabBarBgBean bg;
    private SuperfanActionBean action;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public TabBarBgBean getBg() {
        return bg;
    }

    public void setBg(TabBarBgBean bg) {
        this.bg = bg;
    }

    public SuperfanActionBean getAction() {
        return action;
    }

    public void setAction(SuperfanActionBean action) {
        this.action = action;
    }
}
