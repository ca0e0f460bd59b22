package com.velrono.android.module.h5offline;

import android.net.Uri;
import android.text.TextUtils;

import com.velrono.android.module.update.PathResolver;
import com.velrono.android.module.update.model.ResourceEntry;

import java.io.File;

/**
 * Offline H5 bundles: the unpacked bundle in use (see PathResolver, kind "h5bundle") holds files
 * under host/path, and a URL whose file is there is served from it.
 */
public class H5BundleManager {

    public static final String BUNDLE_DIR_NAME = "h5bundle";

    /** The cached file of the URL, or null when the bundle in use has none. */
    public static CacheFileInfo getCacheFileInfo(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String path = uri.getPath();
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(path)) {
            return null;
        }
        Object entry = PathResolver.getEntry(PathResolver.getDir(BUNDLE_DIR_NAME));
        if (!(entry instanceof ResourceEntry)) {
            return null;
        }
        String relative = ((ResourceEntry) entry).getPath() + File.separator + host + path;
        if (!PathResolver.exists(BUNDLE_DIR_NAME, relative)) {
            return null;
        }
        File file = new File(PathResolver.resolvePath(BUNDLE_DIR_NAME, relative));
        if (!file.isFile()) {
            return null;
        }
        return new CacheFileInfo(url, file);
    }
}
