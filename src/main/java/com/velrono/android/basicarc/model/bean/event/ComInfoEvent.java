package com.velrono.android.basicarc.model.bean.event;

import java.io.Serializable;

/** Carries the link (or the comInfo text) that the superfan screen reads its rf/ci values from. */
public class ComInfoEvent extends BaseEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    public String link;
    public String comInfo;
}
