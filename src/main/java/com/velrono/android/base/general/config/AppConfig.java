package com.velrono.android.base.general.config;

/**
 * Build and developer settings of the app.
 */
public class AppConfig {

    /** Whether this is a debug build. */
    public static boolean DEBUG = false;

    /** Developer setting: load the js bridge from {@link #sDebugJsBridgeDir} instead of the bundle. */
    public static boolean sDebugJsBridge = false;

    /** The folder the developer js bridge is loaded from. */
    public static String sDebugJsBridgeDir;
}
