package com.velrono.android.module.layermanagement;

import com.velrono.android.module.layermanagement.submanagers.SubLayerManager;

/**
 * What a sub-manager may ask of the coordinator: whether a layer may show now, and to show its
 * layer on demand.
 */
public interface ILayerManager {
    void showLayer(SubLayerManager layerManager);

    boolean isLayerAllowToShow(SubLayerManager layerManager);
}
