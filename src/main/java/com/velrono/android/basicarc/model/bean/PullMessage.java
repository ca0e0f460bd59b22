package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

/** A message pulled from the server by the background service. */
public class PullMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "{type:" + type + ",content:" + content + "}";
    }
}
