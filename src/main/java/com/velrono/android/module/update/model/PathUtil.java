package com.velrono.android.module.update.model;

/**
 * The entry of a resource kind as a path: the folder in use, relative to the kind's root folder.
 */
public class PathUtil extends ResourceEntry {

    public PathUtil(String path, int flag) {
        super(path, flag);
    }
}
