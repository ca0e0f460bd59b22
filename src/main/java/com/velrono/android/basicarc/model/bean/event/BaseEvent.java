package com.velrono.android.basicarc.model.bean.event;

import java.io.Serializable;

/** Base of the events that screens post through EventBusManager: the event travels as the "extra_event" extra of a local broadcast whose action is the event's class name. */
public class BaseEvent implements Serializable {

    private static final long serialVersionUID = 1L;


}
