package com.velrono.android.module.luaview.bridge;

/**
 * What the about page's Lua script may call on the app (registered as "bridge").
 */
public abstract class AboutBridge {

    /** The log entry of the about page was tapped. */
    public abstract void clickLog();
}
