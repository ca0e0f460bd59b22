package com.velrono.android.basicarc.model.bean.event;

import java.io.Serializable;

/** Asks the visible web page to answer with a WvInfoEvent holding its url. */
public class RequestUrlEvent extends BaseEvent implements Serializable {

    private static final long serialVersionUID = 1L;


}
