package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

/** The sub-group a superfan product belongs to. */
public class SuperSubGroupInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
