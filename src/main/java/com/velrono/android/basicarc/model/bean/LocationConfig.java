package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

/** How the location is fetched: map mode, interval (seconds) and how often a refused permission is asked again. */
public class LocationConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    private int mapMode;
    private int interval;
    private int permRetryLimit;

    public int getMapMode() {
        return mapMode;
    }

    public void setMapMode(int mapMode) {
        this.mapMode = mapMode;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getPermRetryLimit() {
        return permRetryLimit;
    }

    public void setPermRetryLimit(int permRetryLimit) {
        this.permRetryLimit = permRetryLimit;
    }
}
