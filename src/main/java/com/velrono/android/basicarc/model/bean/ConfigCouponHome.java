package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

/** Settings of the coupon home page: how often (seconds) it refreshes. */
public class ConfigCouponHome implements Serializable {

    private static final long serialVersionUID = 1L;

    private int interval;

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
