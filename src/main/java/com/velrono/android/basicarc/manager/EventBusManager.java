package com.velrono.android.basicarc.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.event.BaseEvent;

/**
 * In-process events: an event is posted as a local broadcast whose action is the event's class
 * name, carrying the event as the "extra_event" extra; receivers register for the class names.
 */
public class EventBusManager {

    public static final String EXTRA_EVENT = "extra_event";

    private static final EventBusManager sInstance = new EventBusManager();

    public static EventBusManager getInstance() {
        return sInstance;
    }

    public void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (context == null || receiver == null || filter == null) {
            return;
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public void unregister(Context context, BroadcastReceiver receiver) {
        if (context == null || receiver == null) {
            return;
        }
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public void post(BaseEvent event) {
        if (event == null || VelronoApplication.instance == null) {
            return;
        }
        Intent intent = new Intent(event.getClass().getName());
        intent.putExtra(EXTRA_EVENT, event);
        LocalBroadcastManager.getInstance(VelronoApplication.instance).sendBroadcast(intent);
    }
}
