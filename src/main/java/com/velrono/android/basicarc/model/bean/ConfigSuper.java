package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

/** Settings of the superfan reminders: alarm_disappear, how long (seconds) a reminder stays. */
public class ConfigSuper implements Serializable {

    private static final long serialVersionUID = 1L;

    private int alarm_disappear;

    public int getAlarm_disappear() {
        return alarm_disappear;
    }

    public void setAlarm_disappear(int alarm_disappear) {
        this.alarm_disappear = alarm_disappear;
    }
}
