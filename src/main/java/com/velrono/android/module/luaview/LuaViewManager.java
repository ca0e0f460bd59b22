/*
 * Builds and loads LuaView script views and exposes a logging bridge to Lua. Both loaders pick a
 * load path from the script path: a path that LuaScriptManager accepts is loaded as a script, a
 * .luap file is read as a compiled prototype from disk, and any other path throws
 * LuaFileNotFoundException. getLuaView loads into a view the caller supplies and passes the
 * library callback through. getLuaViewSync creates and configures its own view, then adapts the
 * library callback so the caller also receives that view.
 */
package com.velrono.android.module.luaview;

import android.content.Context;
import android.support.annotation.NonNull;

import com.velrono.android.base.general.logger.VelronoLog;
import com.velrono.android.lua.view.CustomLinearLayoutBinder;
import com.taobao.luaview.global.LuaScriptLoader;
import com.taobao.luaview.global.LuaView;
import com.taobao.luaview.global.LuaViewConfig;
import com.taobao.luaview.scriptbundle.LuaScriptManager;
import com.taobao.luaview.scriptbundle.ScriptBundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import org.luaj.vm2.LuaValue;

/**
 * lua脚本管理器
 */

public class LuaViewManager {

    /**
     * Marks the view's globals as initialised before loading, then returns the same instance it
     * was given.
     */
    public static LuaView getLuaView(@NonNull LuaView luaView, String path, LuaScriptLoader.ScriptExecuteCallback callback) throws LuaFileNotFoundException {
        luaView.getGlobals().isInited = true;
        // LuaScriptManager is checked first, so any path it accepts is loaded as a script without
        // the .luap suffix being looked at.
        if(LuaScriptManager.isLuaScript(path)){
            luaView.load(path, callback);
        }else if(path.endsWith(".luap")){
            File f = new File(path);
            // If the .luap file is absent, nothing is loaded and no exception is thrown; the view
            // is returned unloaded.
            if(f.exists()) {
                try {
                    luaView.loadPrototype(new FileInputStream(f), "", callback);
                } catch (FileNotFoundException e) {
                    throw new LuaFileNotFoundException(e);
                }
            }
        }else{
            // Any path that is neither a recognised script nor a .luap file fails here.
            throw new LuaFileNotFoundException();
        }
        return luaView;
    }

    /**
     * Creates a fresh view, registers the custom linear layout binder on it, and uses the same
     * path rules as getLuaView.
     */
    public static LuaView getLuaViewSync(Context context, String path, LuaViewScriptCallback callback) throws LuaFileNotFoundException {
        final LuaView luaView = LuaView.create(context);
        // This is a global LuaViewConfig setting, so it also applies to views created elsewhere
        // after this call.
        LuaViewConfig.setUseNoReflection(true);
        luaView.registerLibs(new CustomLinearLayoutBinder());
        luaView.getGlobals().isInited = true;
        // Adapts the library callback to LuaViewScriptCallback so the caller receives the created
        // view with the result; a null caller callback is allowed and skipped.
        LuaScriptLoader.ScriptExecuteCallback scriptCallback = new LuaScriptLoader.ScriptExecuteCallback() {

            @Override
            public boolean onScriptPrepared(ScriptBundle scriptBundle) {
                return false;
            }

            @Override
            public boolean onScriptCompiled(LuaValue chunk, LuaValue environment, LuaValue result) {
                return false;
            }

            @Override
            public void onScriptExecuted(String scriptName, boolean isSuccess) {
                if(null != callback){
                    callback.onScriptExecuted(luaView, scriptName, isSuccess);
                }
            }
        };
        if(LuaScriptManager.isLuaScript(path)){
            luaView.load(path, scriptCallback);
        }else if(path.endsWith(".luap")){
            File f = new File(path);
            if(f.exists()) {
                try {
                    luaView.loadPrototype(new FileInputStream(f), "", scriptCallback);
                } catch (FileNotFoundException e) {
                    throw new LuaFileNotFoundException(e);
                }
            }
        }else{
            throw new LuaFileNotFoundException();
        }
        return luaView;
    }

    public static void registerLogFunction(@NonNull LuaView luaView) {
        // Exposes an object named VelronoLog to Lua, with d, w and e forwarding tag and message to
        // the matching VelronoLog level.
        luaView.register("VelronoLog", new Object() {
            public void d(String tag, String msg) {
                VelronoLog.d(tag, msg);
            }

            public void w(String tag, String msg) {
                VelronoLog.w(tag, msg);
            }

            public void e(String tag, String msg) {
                VelronoLog.e(tag, msg);
            }
        });
    }

    /**
     * Execution result callback used by getLuaViewSync; it carries the view that ran the script.
     */
    public interface LuaViewScriptCallback{
        void onScriptExecuted(LuaView luaView, String scriptName, boolean isSuccess);
    }

}
