package com.velrono.android.module.update;

import com.velrono.android.application.VelronoApplication;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import dalvik.system.DexClassLoader;

/**
 * Class loaders of dynamically delivered code: a kind's code is the classes.dex in the folder in
 * use of its resources (see PathResolver). Null when a kind has none.
 */
public class DynamicLoader {

    private static final Map<String, ClassLoader> sLoaders = new HashMap<>();

    public static synchronized ClassLoader getClassLoader(String name) {
        Object entry = PathResolver.getEntry(PathResolver.getDir(name));
        if (!(entry instanceof com.velrono.android.module.update.model.ResourceEntry)) {
            return null;
        }
        String dir = PathResolver.resolvePath(name,
                ((com.velrono.android.module.update.model.ResourceEntry) entry).getPath());
        File dex = new File(dir, "classes.dex");
        if (!dex.exists()) {
            return null;
        }
        String key = dex.getAbsolutePath();
        ClassLoader loader = sLoaders.get(key);
        if (loader == null) {
            File optimized = VelronoApplication.instance.getDir("dex_" + name, 0);
            loader = new DexClassLoader(key, optimized.getAbsolutePath(), null,
                    DynamicLoader.class.getClassLoader());
            sLoaders.put(key, loader);
        }
        return loader;
    }
}
