// Stand-in for VasSonic's com.tencent.sonic.sdk.SonicEngine: a pass-through engine, its sessions load pages with no cache.
package com.tencent.sonic.sdk;

public class SonicEngine {

    private static SonicEngine sInstance;

    private final SonicRuntime mRuntime;
    private final SonicConfig mConfig;

    private SonicEngine(SonicRuntime runtime, SonicConfig config) {
        mRuntime = runtime;
        mConfig = config;
    }

    public static synchronized boolean isGetInstanceAllowed() {
        return sInstance != null;
    }

    public static synchronized SonicEngine createInstance(SonicRuntime runtime, SonicConfig config) {
        if (sInstance == null) {
            sInstance = new SonicEngine(runtime, config);
        }
        return sInstance;
    }

    public static synchronized SonicEngine getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("SonicEngine::createInstance() needs to be called before SonicEngine::getInstance()!");
        }
        return sInstance;
    }

    public SonicRuntime getRuntime() {
        return mRuntime;
    }

    public SonicConfig getConfig() {
        return mConfig;
    }

    /** A session for a URL that the runtime accepts, else null. */
    public synchronized SonicSession createSession(String url, SonicSessionConfig sessionConfig) {
        if (url == null || !mRuntime.isSonicUrl(url)) {
            return null;
        }
        return new SonicSession(url);
    }

    /** Nothing is cached, so there is nothing to clear. */
    public synchronized boolean cleanCache() {
        return true;
    }
}
