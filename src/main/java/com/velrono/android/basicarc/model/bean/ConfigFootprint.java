package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

/** The footprint button of the product lists: its icon and action. */
public class ConfigFootprint implements Serializable {

    private static final long serialVersionUID = 1L;

    private ImageBean icon;
    private SuperfanActionBean action;

    public ImageBean getIcon() {
        return icon;
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }

    public SuperfanActionBean getAction() {
        return action;
    }

    public void setAction(SuperfanActionBean action) {
        this.action = action;
    }
}
