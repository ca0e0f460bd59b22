package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

/** A time window in seconds, as the PHP servers spell it. */
public class TimeInfoPhpBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private long starttime;
    private long endtime;

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }
}
