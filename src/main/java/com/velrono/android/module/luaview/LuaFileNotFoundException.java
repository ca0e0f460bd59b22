package com.velrono.android.module.luaview;

/**
 * A Lua script path that names no script that can be loaded.
 */
public class LuaFileNotFoundException extends Exception {

    public LuaFileNotFoundException() {
        super("lua file not found");
    }

    public LuaFileNotFoundException(Throwable cause) {
        super(cause);
    }
}
