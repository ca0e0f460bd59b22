package com.velrono.android.basicarc.model.bean.event;

import java.io.Serializable;

/** Says that a splash is ready; its drawables and video are in EventDataCenter under key. */
public class SplashEvent extends BaseEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    public String key;

    public SplashEvent() {
    }

    public SplashEvent(String key) {
        this.key = key;
    }
}
