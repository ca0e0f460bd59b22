package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

/** One user action kept in the local database until it is uploaded. */
public class ActionLog implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String type;
    private String content;
    private long time;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
