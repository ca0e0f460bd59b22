package com.velrono.android.basicarc.model.bean;

import android.graphics.drawable.Drawable;

/** One bank of the withdraw page's list: its icon (hot banks only), name and section. */
public class Bank {

    public Drawable icon;
    public String name;
    public String group;

    public Bank(Drawable icon, String name, String group) {
        this.icon = icon;
        this.name = name;
        this.group = group;
    }
}
