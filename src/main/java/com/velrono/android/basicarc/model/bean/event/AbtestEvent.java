package com.velrono.android.basicarc.model.bean.event;

import java.io.Serializable;

public class AbtestEvent implements Serializable {

    private static final long serialVersionUID = 1L;
}
