package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;
import java.util.List;

/** What a Taobao order page of the given statuses does: its action and info. */
public class OrderStatusAct implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<String> status;
    public String action;
    public String info;
}
