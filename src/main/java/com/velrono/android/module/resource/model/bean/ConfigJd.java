package com.velrono.android.module.resource.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The JD configuration of the resources: the patterns of JD product links.
 */
public class ConfigJd implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("regex")
    public List<String> jdRegList;
}
