package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

/** The buy-together offer of a go-shop page. */
public class GoshopInfoYqg implements Serializable {

    private static final long serialVersionUID = 1L;

    private String text;
    private SuperfanActionBean action;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public SuperfanActionBean getAction() {
        return action;
    }

    public void setAction(SuperfanActionBean action) {
        this.action = action;
    }
}
