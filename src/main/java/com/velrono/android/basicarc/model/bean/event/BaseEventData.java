package com.velrono.android.basicarc.model.bean.event;


/** Data that goes with an event but cannot travel in an Intent (drawables, files); kept in EventDataCenter under the event's key. */
public class BaseEventData {


}
