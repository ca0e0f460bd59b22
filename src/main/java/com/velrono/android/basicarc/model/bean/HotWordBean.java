package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

/** One hot search word kept in the local database. */
public class HotWordBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String word;
    private int type;
    private long time;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
