package com.velrono.android.basicarc.model.bean.event;

import java.io.Serializable;

/** Posted when the abtest settings have been fetched anew. */
public class AbtestEvent extends BaseEvent implements Serializable {

    private static final long serialVersionUID = 1L;


}
