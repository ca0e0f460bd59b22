package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

public class TabBarBgBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ImageBean img;
    private String color;

    public ImageBean getImg() {
        return img;
    }

    public void setImg(ImageBean img) {
        this.img = img;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
