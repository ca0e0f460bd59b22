package com.velrono.android.basicarc.model.bean.actionlog;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/** One action-log event: its id and its key/value pairs, handed to UserActLogCenter.onEvent. */
public class EventParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String eventId;
    private String uuid;
    private Map<String, String> eventMap = new LinkedHashMap<>();

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getUuid() {
        return uuid;
    }

    public Map<String, String> getEventMap() {
        return eventMap;
    }

    /** The uuid of the page the event happened on; it travels with the event's pairs. */
    public void setUuid(String uuid) {
        this.uuid = uuid;
        put("uuid", uuid);
    }

    public void put(String key, String value) {
        if (key != null) {
            eventMap.put(key, value == null ? "" : value);
        }
    }

    public String get(String key) {
        return eventMap.get(key);
    }
}
