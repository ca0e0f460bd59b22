package com.velrono.android.module.abtest.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Which A/B test keys an api takes part in (parsed with Gson).
 */
public class ApiInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String api;
    private List<String> keys;

    public String getApi() {
        return api;
    }

    public List<String> getKeys() {
        return keys;
    }
}
