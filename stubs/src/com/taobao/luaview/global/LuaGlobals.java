// Stand-in for LuaView's globals (com.taobao.luaview.global): luaj's standard Globals plus the flag that the app sets.
package com.taobao.luaview.global;

import org.luaj.vm2.Globals;

public class LuaGlobals extends Globals {
    /** Set once the host has prepared these globals for a script. */
    public boolean isInited;
}
