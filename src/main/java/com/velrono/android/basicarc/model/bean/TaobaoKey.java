package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

/** The Taobao app key to use. */
public class TaobaoKey implements Serializable {

    private static final long serialVersionUID = 1L;

    public String key;
}
