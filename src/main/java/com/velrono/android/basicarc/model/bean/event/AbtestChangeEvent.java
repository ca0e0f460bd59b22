package com.velrono.android.basicarc.model.bean.event;

import java.io.Serializable;

/** Posted when the abtest value of an api changes; api is the changed api's url. */
public class AbtestChangeEvent extends BaseEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    private String api;

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public AbtestChangeEvent() {
    }

    public AbtestChangeEvent(String api) {
        this.api = api;
    }
}
