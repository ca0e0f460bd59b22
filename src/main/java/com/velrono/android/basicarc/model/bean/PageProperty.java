package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

/** The identity of one shown page for the action log: its uuid, the uuid of the page before it and its name. */
public class PageProperty implements Serializable {

    private static final long serialVersionUID = 1L;

    private String uuid;
    private String lastUuid;
    private String pageName;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getLastUuid() {
        return lastUuid;
    }

    public void setLastUuid(String lastUuid) {
        this.lastUuid = lastUuid;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
