package com.velrono.android.module.abtest.model.bean;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One A/B test assignment: the test key and the group value. type 1 is a user ("u") test, type 2
 * a device ("d") test.
 */
public class AbTestItemBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String key;
    private String value;
    private int type;

    public AbTestItemBean() {
    }

    public AbTestItemBean(JSONObject json) {
        if (json != null) {
            key = json.optString("key");
            value = json.optString("value");
        }
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AbTestItemBean)) {
            return false;
        }
        AbTestItemBean other = (AbTestItemBean) o;
        return type == other.type && TextUtils.equals(key, other.key) && TextUtils.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return (key == null ? 0 : key.hashCode()) * 31 + type;
    }
}
