package com.velrono.android.basicarc.model.bean.event;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Holds the event data that cannot travel in an Intent, by key, until the receiver takes it. */
public class EventDataCenter {

    private static volatile EventDataCenter sInstance;

    private final Map<String, BaseEventData> mData = new ConcurrentHashMap<>();

    private EventDataCenter() {
    }

    public static EventDataCenter getInstance() {
        if (sInstance == null) {
            synchronized (EventDataCenter.class) {
                if (sInstance == null) {
                    sInstance = new EventDataCenter();
                }
            }
        }
        return sInstance;
    }

    public void putData(String key, BaseEventData data) {
        if (key == null) {
            return;
        }
        if (data == null) {
            mData.remove(key);
        } else {
            mData.put(key, data);
        }
    }

    public BaseEventData getData(String key) {
        return key == null ? null : mData.get(key);
    }

    public void removeData(String key) {
        if (key != null) {
            mData.remove(key);
        }
    }
}
