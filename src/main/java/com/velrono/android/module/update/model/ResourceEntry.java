package com.velrono.android.module.update.model;

/**
 * The unpacked version of a resource kind that is in use: its folder (relative to the kind's root
 * folder) and its flag (1: apply at once, 0: apply once the version is confirmed).
 */
public class ResourceEntry {

    protected String path;
    protected int flag;

    public ResourceEntry(String path, int flag) {
        this.path = path;
        this.flag = flag;
    }

    public String getPath() {
        return path;
    }

    public int getFlag() {
        return flag;
    }
}
