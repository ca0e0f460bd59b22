package com.velrono.android.module.resource.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The web page exception monitor of the resources: per exception key, the pattern that finds it in
 * a page's content.
 */
public class ConfigWvExceptionMonitor implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("exception_map")
    public Map<String, String> exceptionMap = new HashMap<>();
}
