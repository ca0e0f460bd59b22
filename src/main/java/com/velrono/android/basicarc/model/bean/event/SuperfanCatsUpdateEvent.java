package com.velrono.android.basicarc.model.bean.event;

import java.io.Serializable;

/** type 1: categories fetched from the network; 2: read from the cache. */
public class SuperfanCatsUpdateEvent extends BaseEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    public int type;

    public SuperfanCatsUpdateEvent() {
    }

    public SuperfanCatsUpdateEvent(int type) {
        this.type = type;
    }
}
