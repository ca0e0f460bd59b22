// Stand-in for LuaView's com.taobao.luaview.global.LuaViewConfig: engine-wide settings of the luaj-based stand-in.
package com.taobao.luaview.global;

public class LuaViewConfig {

    private static boolean sUseNoReflection;

    public static void setUseNoReflection(boolean useNoReflection) {
        sUseNoReflection = useNoReflection;
    }

    public static boolean isUseNoReflection() {
        return sUseNoReflection;
    }
}
