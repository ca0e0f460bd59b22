package com.velrono.android.module.layermanagement;

/**
 * Kind of layer that a sub-manager put on screen.
 */
public enum LayerType {
    Activity,
    Popup,
    View,
    Undefined
}
