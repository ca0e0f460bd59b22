package com.velrono.android.module.webview.controller;

import com.velrono.android.module.update.PathResolver;
import com.velrono.android.module.update.model.ResourceEntry;

import java.io.File;

/**
 * Paths of the Lua scripts of the overseas-shopping bar and cart side bar: the downloaded scripts
 * (resource kind "haitaoLua", compiled .luap files) when there are any, else the ones in the
 * app's assets.
 */
public class HaitaoScriptPathManager {

    private static final String DIR_NAME = "haitaoLua";
    private static final String DEFAULT_BAR_PATH = "lua/haitao_bar.lua";
    private static final String DEFAULT_SIDEBAR_PATH = "lua/haitao_sidebar.lua";

    public static String getHaitaoBarLuaScriptPath() {
        String path = downloadedPath("haitao_bar.luap");
        return path != null ? path : DEFAULT_BAR_PATH;
    }

    public static String getDefaultLuaScriptPath() {
        return DEFAULT_BAR_PATH;
    }

    public static boolean isDefaultLuaScriptPath(String path) {
        return DEFAULT_BAR_PATH.equals(path);
    }

    public static String getSideBarLuaPath() {
        String path = downloadedPath("haitao_sidebar.luap");
        return path != null ? path : DEFAULT_SIDEBAR_PATH;
    }

    public static String getSidebarDefaultPath() {
        return DEFAULT_SIDEBAR_PATH;
    }

    public static boolean isSidebarDefaultPath(String path) {
        return DEFAULT_SIDEBAR_PATH.equals(path);
    }

    private static String downloadedPath(String fileName) {
        Object entry = PathResolver.getEntry(PathResolver.getDir(DIR_NAME));
        if (!(entry instanceof ResourceEntry)) {
            return null;
        }
        String relative = ((ResourceEntry) entry).getPath() + File.separator + fileName;
        return PathResolver.exists(DIR_NAME, relative) ? PathResolver.resolvePath(DIR_NAME, relative) : null;
    }
}
