package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

/** One button of the go-shop bottom bar. */
public class GoshopInfoBarItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private int actionType;
    private SuperfanActionBean action;
    private String text;
    private int icon;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public SuperfanActionBean getAction() {
        return action;
    }

    public void setAction(SuperfanActionBean action) {
        this.action = action;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
