package com.velrono.android.basicarc.model.bean.event;

import java.io.Serializable;

/** Carries the link (or the comInfo text) that the main screens read their rf/ci values from. */
public class ComInfoEventForMain extends BaseEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    public String link;
    public String comInfo;
}
