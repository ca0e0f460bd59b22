package com.velrono.android.basicarc.model.bean.event;

import java.io.Serializable;

public class SuperfanActivityBottomBarEvent extends BaseEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    public int type;
    public boolean isEnable;
}
