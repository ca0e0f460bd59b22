// Stand-in for LuaView's com.taobao.luaview.global.LuaScriptLoader: the callbacks of a script load.
package com.taobao.luaview.global;

import com.taobao.luaview.scriptbundle.ScriptBundle;

import org.luaj.vm2.LuaValue;

public class LuaScriptLoader {

    public interface ScriptExecuteCallback {
        /** True when the host took over the bundle and the load should stop. */
        boolean onScriptPrepared(ScriptBundle bundle);

        /** True when the host ran the compiled chunk itself. */
        boolean onScriptCompiled(LuaValue chunk, LuaValue environment, LuaValue result);

        void onScriptExecuted(String scriptName, boolean isSuccess);
    }
}
