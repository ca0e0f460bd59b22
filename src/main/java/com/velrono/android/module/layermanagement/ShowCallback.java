package com.velrono.android.module.layermanagement;

/**
 * Reports the outcome of one sub-manager's show attempt back to the executor.
 */
public interface ShowCallback {
    void onShow(LayerType type);

    void onDismiss(LayerType type);

    void onNotShow();
}
