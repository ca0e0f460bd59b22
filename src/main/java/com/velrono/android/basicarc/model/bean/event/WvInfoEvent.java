package com.velrono.android.basicarc.model.bean.event;

import java.io.Serializable;

public class WvInfoEvent extends BaseEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
