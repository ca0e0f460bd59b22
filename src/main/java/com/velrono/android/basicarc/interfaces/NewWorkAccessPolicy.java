package com.velrono.android.basicarc.interfaces;

import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;

/**
 * Decides whether a network task may run now, and runs it.
 */
public interface NewWorkAccessPolicy {

    boolean executeNewWork(FLGenericTask work);
}
