package com.velrono.android.module.layermanagement.showexecutor;

import android.app.Activity;

import com.velrono.android.module.layermanagement.submanagers.SubLayerManager;

import java.util.List;

/**
 * Decides how the sub-managers are offered a show moment.
 */
public interface ShowLayerExecutor {
    void show(int showMoment, Activity activity, SubLayerManager layerManager);

    void show(int showMoment, Activity activity, List<SubLayerManager> layerManagers);

    void cancel();
}
