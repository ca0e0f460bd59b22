package com.velrono.android.module.resource.general.util;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.asynctask.ITaskListener;
import com.velrono.android.module.resource.model.bean.ConfigResource;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts loaded resources into effect (VelronoApplication.configResource) and tells the registered
 * listeners. A listener stays registered; one of a class already registered replaces it.
 */
public class ResourceUtils {

    private static final String TAG = "ResourceUtils";

    private static final List<ITaskListener> sListeners = new ArrayList<>();

    private ResourceUtils() {
    }

    public static void registerListener(ITaskListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (sListeners) {
            for (int i = 0; i < sListeners.size(); i++) {
                if (sListeners.get(i).getClass() == listener.getClass()) {
                    sListeners.set(i, listener);
                    return;
                }
            }
            sListeners.add(listener);
        }
    }

    /**
     * @param isLaunching whether the app is launching
     * @param fromNet whether the resources came from the server (else from the cache)
     */
    public static void handleResource(ConfigResource resource, boolean isLaunching, boolean fromNet) {
        if (resource == null) {
            return;
        }
        VelronoApplication.configResource = resource;
        VelronoLog.d(TAG, "resources in effect, launching=" + isLaunching + ", fromNet=" + fromNet);
        List<ITaskListener> listeners;
        synchronized (sListeners) {
            listeners = new ArrayList<>(sListeners);
        }
        for (ITaskListener listener : listeners) {
            listener.onSuccess(resource);
            listener.onFinish();
        }
    }
}
