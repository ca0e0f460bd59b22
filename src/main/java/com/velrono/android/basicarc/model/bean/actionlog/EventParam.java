package com.velrono.android.basicarc.model.bean.actionlog;

import java.io.Serializable;

public class EventParam implements Serializable {

    private static final long serialVersionUID = 1L;
}
