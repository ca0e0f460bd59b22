package com.velrono.android.module.resource.manager;

import android.os.AsyncTask;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.module.resource.model.provider.task.BusinessResourceTask;

/**
 * Loads the business resources (BusinessResourceTask) on each return to the foreground and when
 * a page asks for them. A load still running is not started twice; a page asking meanwhile is
 * only told requestEnd.
 */
public class BusinessManager {

    private static BusinessManager sInstance;

    private BusinessResourceTask mTask;

    private BusinessManager() {
    }

    public static synchronized BusinessManager getInstance() {
        if (sInstance == null) {
            sInstance = new BusinessManager();
        }
        return sInstance;
    }

    public void doBackToForground() {
        requestResourceData(null);
    }

    public void requestResourceData(AbstractController.IAdapter listener) {
        if (mTask != null && mTask.getStatus() != AsyncTask.Status.FINISHED) {
            if (listener != null) {
                listener.requestEnd();
            }
            return;
        }
        mTask = new BusinessResourceTask(VelronoApplication.instance, listener);
        mTask.execute2();
    }
}
