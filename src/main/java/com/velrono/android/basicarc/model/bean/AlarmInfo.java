package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

/** A reminder set by the user: its notification id, the ifanli link it opens, and when (seconds). */
public class AlarmInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String ifanli;
    private String key;
    private long time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIfanli() {
        return ifanli;
    }

    public void setIfanli(String ifanli) {
        this.ifanli = ifanli;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
