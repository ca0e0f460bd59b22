// Stand-in for LuaView's com.taobao.luaview.global.LuaView: a FrameLayout whose Lua scripts run on luaj, with the script views Label() and Image() (see UDView).
package com.taobao.luaview.global;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.luaview.provider.ImageProvider;
import com.taobao.luaview.scriptbundle.ScriptBundle;
import com.taobao.luaview.userdata.UDView;
import com.taobao.luaview.util.IOUtil;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.ZeroArgFunction;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class LuaView extends FrameLayout {

    private static Class<? extends ImageProvider> sImageProviderClass;

    private LuaGlobals mGlobals;
    private boolean mUseStandardSyntax = true;

    public interface CreatedCallback {
        void onCreated(LuaView luaView);
    }

    /** The column that the script's views go into. */
    private LinearLayout mColumn;

    protected LuaView(Context context) {
        super(context);
        mGlobals = LuaViewManager.takeGlobals();
        mGlobals.set("Label", new ZeroArgFunction() {
            @Override
            public LuaValue call() {
                TextView label = new TextView(getContext());
                label.setGravity(Gravity.CENTER_HORIZONTAL);
                return addScriptView(label);
            }
        });
        mGlobals.set("Image", new ZeroArgFunction() {
            @Override
            public LuaValue call() {
                return addScriptView(new ImageView(getContext()));
            }
        });
    }

    private LuaValue addScriptView(View view) {
        if (mColumn == null) {
            mColumn = new LinearLayout(getContext());
            mColumn.setOrientation(LinearLayout.VERTICAL);
            mColumn.setGravity(Gravity.CENTER_HORIZONTAL);
            addView(mColumn, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mColumn.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return CoerceJavaToLua.coerce(new UDView(view));
    }

    public static LuaView create(Context context) {
        return new LuaView(context);
    }

    public static void registerImageProvider(Class<? extends ImageProvider> clazz) {
        sImageProviderClass = clazz;
    }

    public static ImageProvider getImageProvider() {
        try {
            return sImageProviderClass == null ? null : sImageProviderClass.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    public LuaGlobals getGlobals() {
        return mGlobals;
    }

    public void setUseStandardSyntax(boolean useStandardSyntax) {
        mUseStandardSyntax = useStandardSyntax;
    }

    /** Makes a Java object callable from Lua under the name. */
    public LuaView register(String name, Object object) {
        if (mGlobals != null && name != null) {
            mGlobals.set(name, CoerceJavaToLua.coerce(object));
        }
        return this;
    }

    /** Loads library bindings (luaj library functions) into the globals. */
    public LuaView registerLibs(LuaValue... libs) {
        if (mGlobals != null && libs != null) {
            for (LuaValue lib : libs) {
                mGlobals.load(lib);
            }
        }
        return this;
    }

    /** Runs a script from the app's assets, or from a file when the path is absolute. */
    public LuaView load(String path, LuaScriptLoader.ScriptExecuteCallback callback) {
        InputStream in = null;
        try {
            if (path.startsWith(File.separator)) {
                in = new FileInputStream(path);
            } else {
                in = getContext().getAssets().open(path);
            }
            run(in, path, callback);
        } catch (Exception e) {
            if (callback != null) {
                callback.onScriptExecuted(path, false);
            }
        } finally {
            closeQuietly(in);
        }
        return this;
    }

    /** Runs a script read from the stream (source text or luac binary chunk). */
    public LuaView loadPrototype(InputStream inputStream, String name, LuaScriptLoader.ScriptExecuteCallback callback) {
        try {
            run(inputStream, name, callback);
        } catch (Exception e) {
            if (callback != null) {
                callback.onScriptExecuted(name, false);
            }
        } finally {
            closeQuietly(inputStream);
        }
        return this;
    }

    private void run(InputStream in, String name, LuaScriptLoader.ScriptExecuteCallback callback) throws Exception {
        if (mGlobals == null) {
            throw new IllegalStateException("LuaView destroyed");
        }
        byte[] bytes = IOUtil.toBytes(in);
        ScriptBundle bundle = new ScriptBundle(name, bytes);
        if (callback != null && callback.onScriptPrepared(bundle)) {
            return;
        }
        LuaValue chunk = mGlobals.load(new java.io.ByteArrayInputStream(bytes), "@" + name, "bt", mGlobals);
        if (callback != null && callback.onScriptCompiled(chunk, mGlobals, LuaValue.NIL)) {
            return;
        }
        boolean success;
        try {
            chunk.call();
            success = true;
        } catch (Exception e) {
            success = false;
        }
        if (callback != null) {
            callback.onScriptExecuted(name, success);
        }
    }

    /** Calls a global Lua function; Java arguments are coerced to Lua values. Null if it is not there. */
    public Object callLuaFunction(String name, Object... args) {
        if (mGlobals == null || name == null) {
            return null;
        }
        LuaValue fn = mGlobals.get(name);
        if (!fn.isfunction()) {
            return null;
        }
        LuaValue[] values = new LuaValue[args == null ? 0 : args.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = CoerceJavaToLua.coerce(args[i]);
        }
        Varargs result = fn.invoke(values);
        return result.narg() > 0 ? result.arg1() : null;
    }

    public void onDestroy() {
        removeAllViews();
        mGlobals = null;
    }

    private static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (Exception ignored) {
            }
        }
    }
}
