package com.velrono.android.module.update.state;

import com.velrono.android.module.update.StateType;

/**
 * One step of a dynamic resource update: it runs, and undoes itself when a later step fails.
 */
public interface UpdateState {

    boolean execute();

    void rollBack();

    StateType getState();
}
