package com.velrono.android.module.actionscene.interfaces;

import android.view.View;

/**
 * A view of a page that shows action scene data.
 */
public interface ActionSceneView {
    View getView();

    ActionSceneData getActionSceneData();

    /**
     * Shows the data; returns whether something is shown.
     */
    boolean updateView(ActionSceneData data);
}
