package com.velrono.android.module.update;

/**
 * The steps of a dynamic resource update.
 */
public enum StateType {
    STATE_DOWNLOAD,
    STATE_VALIDATION
}
