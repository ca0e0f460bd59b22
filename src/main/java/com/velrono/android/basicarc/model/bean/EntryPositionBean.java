package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

/** A position on the screen as fractions of its width and height. */
public class EntryPositionBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private float x;
    private float y;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
