package com.velrono.android.lua.view;

import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.TwoArgFunction;
import org.luaj.vm2.lib.VarArgFunction;
import org.luaj.vm2.Varargs;

/**
 * Lua binding of the app's linear layout: scripts call CustomLinearLayout() to get a layout table
 * whose children (addView) and orientation (setOrientation) the host view reads.
 */
public class CustomLinearLayoutBinder extends TwoArgFunction {

    public static final String LUA_NAME = "CustomLinearLayout";

    @Override
    public LuaValue call(LuaValue modname, LuaValue env) {
        LuaValue creator = new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                final LuaTable layout = new LuaTable();
                final LuaTable children = new LuaTable();
                layout.set("children", children);
                layout.set("orientation", LuaValue.valueOf(0));
                layout.set("addView", new VarArgFunction() {
                    @Override
                    public Varargs invoke(Varargs a) {
                        children.insert(children.length() + 1, a.arg(2));
                        return a.arg1();
                    }
                });
                layout.set("setOrientation", new VarArgFunction() {
                    @Override
                    public Varargs invoke(Varargs a) {
                        layout.set("orientation", a.arg(2));
                        return a.arg1();
                    }
                });
                return layout;
            }
        };
        env.set(LUA_NAME, creator);
        return creator;
    }
}
