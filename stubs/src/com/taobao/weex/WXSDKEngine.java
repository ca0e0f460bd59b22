// Stand-in for Weex's com.taobao.weex.WXSDKEngine: Weex's JS engine is native and is not rebuilt; this engine keeps the
// configuration and module registry and renders nothing.
package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class WXSDKEngine {

    private static InitConfig sConfig;
    private static boolean sInitialized;
    private static final Map<String, Class<? extends WXModule>> sModules = new HashMap<>();

    public static synchronized void initialize(Application application, InitConfig config) {
        sConfig = config;
        sInitialized = true;
    }

    public static synchronized boolean isInitialized() {
        return sInitialized;
    }

    public static synchronized InitConfig getConfig() {
        return sConfig;
    }

    public static synchronized boolean registerModule(String moduleName, Class<? extends WXModule> moduleClass)
            throws WXException {
        if (moduleName == null || moduleClass == null) {
            throw new WXException("Invalid module: " + moduleName);
        }
        sModules.put(moduleName, moduleClass);
        return true;
    }

    public static synchronized Class<? extends WXModule> getModule(String moduleName) {
        return sModules.get(moduleName);
    }
}
