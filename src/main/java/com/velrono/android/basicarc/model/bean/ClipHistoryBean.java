package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

/** A clipboard text already handled, kept until expiredTime (seconds). */
public class ClipHistoryBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String content;
    private long expiredTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }
}
