package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

public class EntryMsg implements Serializable {

    private static final long serialVersionUID = 1L;

    private SuperfanActionBean action;

    public SuperfanActionBean getAction() {
        return action;
    }

    public void setAction(SuperfanActionBean action) {
        this.action = action;
    }
}
