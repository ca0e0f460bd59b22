package com.velrono.android.base.general.system;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide store for objects that can not go into a Bundle: a screen saves an object, keeps
 * the returned key in its state and retrieves the object by it later.
 */
public class DataCenter {

    private static final DataCenter sInstance = new DataCenter();

    private final Map<String, Object> mData = new ConcurrentHashMap<String, Object>();

    public static DataCenter getInstance() {
        return sInstance;
    }

    /**
     * Stores the object under a new key and returns the key (null for a null object).
     */
    public String save(Object value) {
        if (value == null) {
            return null;
        }
        String key = UUID.randomUUID().toString();
        mData.put(key, value);
        return key;
    }

    public void save(String key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            mData.remove(key);
        } else {
            mData.put(key, value);
        }
    }

    public Object retrieve(String key) {
        if (key == null) {
            return null;
        }
        return mData.get(key);
    }

    public Object remove(String key) {
        if (key == null) {
            return null;
        }
        return mData.remove(key);
    }
}
