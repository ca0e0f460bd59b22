package com.velrono.android.basicarc.model.bean.event;

import java.io.Serializable;

public class EmptyEvent implements Serializable {

    private static final long serialVersionUID = 1L;
}
