package com.velrono.android.basicarc.manager;

import android.content.Context;
import android.text.TextUtils;

import com.velrono.android.application.BackgroundService;
import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.model.bean.actionlog.EventParam;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.VelronoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Collects the user action events (an event id with its attributes and the time) that screens
 * report, and hands the pending ones on when an upload runs.
 */
public class UserActLogCenter {

    private static final String TAG = "UserActLogCenter";

    /** The oldest events are dropped beyond this many pending ones. */
    private static final int MAX_PENDING = 1000;

    private static volatile UserActLogCenter sInstance;

    private final LinkedList<ActLog> mPending = new LinkedList<ActLog>();
    private Context mContext;

    private UserActLogCenter(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }

    public static UserActLogCenter getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UserActLogCenter.class) {
                if (sInstance == null) {
                    sInstance = new UserActLogCenter(context);
                }
            }
        }
        if (sInstance.mContext == null && context != null) {
            sInstance.mContext = context.getApplicationContext();
        }
        return sInstance;
    }

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, (Map<String, String>) null);
    }

    /**
     * @param value a single attribute, usually written as "key=value"
     */
    public static void onEvent(Context context, String eventId, String value) {
        Map<String, String> map = new HashMap<String, String>();
        if (value != null) {
            int index = value.indexOf('=');
            if (index > 0) {
                map.put(value.substring(0, index), value.substring(index + 1));
            } else {
                map.put("value", value);
            }
        }
        onEvent(context, eventId, map);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        getInstance(context).record(eventId, attributes);
    }

    /**
     * An event of a page: the page name goes with the attributes under "page".
     */
    public static void onEvent(Context context, String page, String eventId, Map<String, String> attributes) {
        Map<String, String> map = new HashMap<String, String>();
        if (attributes != null) {
            map.putAll(attributes);
        }
        if (!TextUtils.isEmpty(page)) {
            map.put("page", page);
        }
        onEvent(context, eventId, map);
    }

    public static void onEvent(Context context, EventParam param) {
        if (param == null) {
            return;
        }
        onEvent(context, param.getEventId(), param.getEventMap());
    }

    private void record(String eventId, Map<String, String> attributes) {
        ActLog log = new ActLog(eventId,
                attributes == null ? new HashMap<String, String>() : new HashMap<String, String>(attributes),
                System.currentTimeMillis());
        synchronized (mPending) {
            mPending.add(log);
            while (mPending.size() > MAX_PENDING) {
                mPending.removeFirst();
            }
        }
        VelronoLog.d(TAG, "event " + eventId + " " + log.attributes);
    }

    /**
     * The events not yet uploaded, oldest first.
     */
    public List<ActLog> getPendingLogs() {
        synchronized (mPending) {
            return new ArrayList<ActLog>(mPending);
        }
    }

    /**
     * Takes up to limit pending events (all of them when limit is 0 or less) off the queue, logs
     * them as sent and stores the upload time under {@link BackgroundService#TYPE_INTERFACE_ACTLOG}.
     */
    public void startUploadUserActLog(int limit, AbstractController.IAdapter<Void> listener) {
        if (listener != null) {
            listener.requestStart();
        }
        List<ActLog> batch = new ArrayList<ActLog>();
        synchronized (mPending) {
            while (!mPending.isEmpty() && (limit <= 0 || batch.size() < limit)) {
                batch.add(mPending.removeFirst());
            }
        }
        for (ActLog log : batch) {
            VelronoLog.d(TAG, "upload " + log.eventId + " " + log.attributes + " @" + log.time);
        }
        if (mContext != null) {
            VelronoPerference.saveLong(mContext, BackgroundService.TYPE_INTERFACE_ACTLOG,
                    VelronoUtils.getCurrentTimeSeconds());
        }
        if (listener != null) {
            listener.requestSuccess(null);
            listener.requestEnd();
        }
    }

    /**
     * One reported event.
     */
    public static class ActLog {
        public final String eventId;
        public final Map<String, String> attributes;
        public final long time;

        ActLog(String eventId, Map<String, String> attributes, long time) {
            this.eventId = eventId;
            this.attributes = attributes;
            this.time = time;
        }
    }
}
