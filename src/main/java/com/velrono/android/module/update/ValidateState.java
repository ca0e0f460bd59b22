/*
 * Checks the downloaded resource's MD5 against the context's checksum and, only on a match,
 * unpacks it into the resource directory. execute() chains verifyChecksum() and applyResource(),
 * and rollBack() resets the context's path as the download step does.
 */
package com.velrono.android.module.update;

import android.content.Context;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.update.model.UpdateContext;
import com.velrono.android.module.update.state.UpdateState;

public class ValidateState implements UpdateState {
    private UpdateContext task;

    private Context appContext;

    public ValidateState(UpdateContext context) {
        appContext = VelronoApplication.instance;
        this.task = context;
    }

    @Override
    public void rollBack() {
        VelronoLog.d("hxdg", "StatePreValidate rollBack " + task.getFileName());
        // rollback dir
        if (task != null) {
            task.setPath(PathResolver.getRootDir(task.getDirName()));
        }
    }

    @Override
    public boolean execute() {
        if (task == null) {
            return false;
        }

        // On a checksum mismatch the method returns false without unpacking.
        if (verifyChecksum(task)) {
            return applyResource(task);
        }
        return false;
    }

    @Override
    public StateType getState() {
        return StateType.STATE_VALIDATION;
    }

    private boolean verifyChecksum(UpdateContext task) {
        boolean result = false;

        String path = PathResolver.resolvePath(task.getDirName(), task.getFileName());
        VelronoLog.d("hxdg", "checkDynamicFile " + task.getFileName());
        // An empty resolved path means the file cannot be located, which counts as a failed check.
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        result = PathResolver.checkMd5(task.getChecksum(), path);
        VelronoLog.d("hxdg", "isMd5Matched=" + result);
        return result;
    }

    private boolean applyResource(UpdateContext task) {
        boolean result = false;

        // Unpacking targets getDir(), not the getRootDir() path that rollBack restores.
        String unpackDir = PathResolver.getDir(task.getDirName());

        result = PathResolver.unpackResource(task, unpackDir);
        return result;
    }
}
