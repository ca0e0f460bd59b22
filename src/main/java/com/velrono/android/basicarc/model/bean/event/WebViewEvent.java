package com.velrono.android.basicarc.model.bean.event;

import java.io.Serializable;

public class WebViewEvent extends BaseEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    public int type;
}
