package com.velrono.android.module.ad.model.bean;

import java.io.Serializable;

/**
 * The answer of the old activity api: the home page's activity area.
 */
public class FLActivityResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private FLIndexActivity appindex;

    public FLIndexActivity getAppindex() {
        return appindex;
    }
}
