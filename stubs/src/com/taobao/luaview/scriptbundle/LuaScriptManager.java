// Stand-in for LuaView's com.taobao.luaview.scriptbundle.LuaScriptManager: recognises Lua source files.
package com.taobao.luaview.scriptbundle;

public class LuaScriptManager {

    public static final String POSTFIX_LUA = ".lua";

    public static boolean isLuaScript(String fileName) {
        return fileName != null && fileName.endsWith(POSTFIX_LUA);
    }
}
