// Stand-in for LuaView's com.taobao.luaview.global.LuaViewManager: makes the luaj globals ahead of the first view.
package com.taobao.luaview.global;

import org.luaj.vm2.LoadState;
import org.luaj.vm2.compiler.LuaC;
import org.luaj.vm2.lib.Bit32Lib;
import org.luaj.vm2.lib.CoroutineLib;
import org.luaj.vm2.lib.PackageLib;
import org.luaj.vm2.lib.StringLib;
import org.luaj.vm2.lib.TableLib;
import org.luaj.vm2.lib.jse.JseBaseLib;
import org.luaj.vm2.lib.jse.JseMathLib;
import org.luaj.vm2.lib.jse.JseOsLib;

public class LuaViewManager {

    private static LuaGlobals sPreCreated;

    /** Builds one set of standard globals in advance; the next LuaView takes it. */
    public static synchronized void preCreateGlobals() {
        if (sPreCreated == null) {
            sPreCreated = createGlobals();
        }
    }

    static synchronized LuaGlobals takeGlobals() {
        LuaGlobals globals = sPreCreated;
        sPreCreated = null;
        return globals != null ? globals : createGlobals();
    }

    static LuaGlobals createGlobals() {
        LuaGlobals globals = new LuaGlobals();
        globals.load(new JseBaseLib());
        globals.load(new PackageLib());
        globals.load(new Bit32Lib());
        globals.load(new TableLib());
        globals.load(new StringLib());
        globals.load(new CoroutineLib());
        globals.load(new JseMathLib());
        globals.load(new JseOsLib());
        LoadState.install(globals);
        LuaC.install(globals);
        return globals;
    }
}
