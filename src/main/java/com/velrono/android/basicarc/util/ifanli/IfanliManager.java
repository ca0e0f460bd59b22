package com.velrono.android.basicarc.util.ifanli;

import android.content.Context;

import com.velrono.android.base.general.util.Parameters;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.ifanli.base.IBaseIfanliHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The handlers that get a link first, in the order they were registered.
 */
public class IfanliManager {
    private final List<IBaseIfanliHandler> mHandlers = new ArrayList<IBaseIfanliHandler>();

    public void registerIfanliHanlder(IBaseIfanliHandler handler) {
        if (handler != null && !mHandlers.contains(handler)) {
            mHandlers.add(handler);
        }
    }

    public boolean handle(Context context, String url, Parameters params, String path) {
        for (IBaseIfanliHandler handler : mHandlers) {
            try {
                if (handler.handle(context, url, params, path)) {
                    return true;
                }
            } catch (Exception e) {
                VelronoLog.e("IfanliManager", handler.getClass().getSimpleName() + ": " + e.getMessage());
            }
        }
        return false;
    }
}
