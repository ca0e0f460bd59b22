package com.velrono.android.basicarc.model.bean.event;

import java.io.Serializable;

public class EmptyEvent extends BaseEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    public int type;

    public EmptyEvent() {
    }

    public EmptyEvent(int type) {
        this.type = type;
    }
}
