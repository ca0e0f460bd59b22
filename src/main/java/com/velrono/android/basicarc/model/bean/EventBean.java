package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

/** The action-log event that a view reports its clicks under. */
public class EventBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String eventId;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public EventBean() {
    }

    public EventBean(String eventId) {
        this.eventId = eventId;
    }
}
