/*
 * Stand-in for Weex's com.taobao.weex.WXSDKInstance, one page of the engine. Weex's own JS engine is
 * native and is not rebuilt: this one fetches the page's bundle through the configured HTTP adapter
 * and runs it on Mozilla Rhino, where weex.requireModule(name) gives the page the registered native
 * modules (their @JSMethod methods, with JS functions as JSCallbacks) and weex.config the options.
 * It draws nothing: the page's view is an empty container.
 */
package com.taobao.weex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXRenderStrategy;

import org.json.JSONObject;
import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class WXSDKInstance {

    private final Context mContext;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final Map<String, WXModule> mModules = new HashMap<>();
    private IWXRenderListener mListener;
    private ScriptableObject mScope;
    private boolean mDestroyed;

    public WXSDKInstance(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        mListener = listener;
    }

    /** Fetches the bundle at url and runs it as the page pageName. */
    public void renderByUrl(final String pageName, final String url, final Map<String, Object> options,
            String jsonInitData, WXRenderStrategy flag) {
        InitConfig config = WXSDKEngine.getConfig();
        if (config == null || config.getHttpAdapter() == null) {
            fail("-1", "the engine is not initialized");
            return;
        }
        IWXHttpAdapter.Request request = new IWXHttpAdapter.Request();
        request.url = url;
        config.getHttpAdapter().sendRequest(request, new IWXHttpAdapter.OnHttpListener() {
            @Override
            public void onHttpStart() {
            }

            @Override
            public void onHttpFinish(IWXHttpAdapter.Response response) {
                if (!"200".equals(response.statusCode) || response.originalData == null) {
                    fail(response.statusCode, "no bundle at " + url + ": " + response.errorMsg);
                    return;
                }
                render(pageName, new String(response.originalData, StandardCharsets.UTF_8), options);
            }
        });
    }

    public void onActivityDestroy() {
        mDestroyed = true;
        mModules.clear();
    }

    private void render(String pageName, String script, Map<String, Object> options) {
        if (mDestroyed) {
            return;
        }
        org.mozilla.javascript.Context cx = enter();
        try {
            mScope = cx.initStandardObjects();
            NativeObject weex = new NativeObject();
            weex.put("config", weex, cx.evaluateString(mScope, "(" + new JSONObject(options == null
                    ? new HashMap<String, Object>() : options) + ")", "config", 1, null));
            weex.put("requireModule", weex, new BaseFunction() {
                @Override
                public Object call(org.mozilla.javascript.Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                    return requireModule(args.length > 0 ? org.mozilla.javascript.Context.toString(args[0]) : null);
                }
            });
            mScope.put("weex", mScope, weex);
            if (mListener != null) {
                mListener.onViewCreated(this, new FrameLayout(mContext));
            }
            cx.evaluateString(mScope, script, pageName, 1, null);
        } catch (RuntimeException e) {
            fail("-2", String.valueOf(e));
            return;
        } finally {
            org.mozilla.javascript.Context.exit();
        }
        if (mListener != null) {
            mListener.onRenderSuccess(this, 0, 0);
        }
    }

    /** The module registered under the name, as a JS object with its @JSMethod methods; null when none. */
    private Object requireModule(String name) {
        Class<? extends WXModule> type = WXSDKEngine.getModule(name);
        if (type == null) {
            return null;
        }
        try {
            WXModule module = mModules.get(name);
            if (module == null) {
                module = type.newInstance();
                mModules.put(name, module);
            }
            NativeObject object = new NativeObject();
            for (Method method : type.getMethods()) {
                JSMethod annotation = method.getAnnotation(JSMethod.class);
                if (annotation != null) {
                    String alias = "_".equals(annotation.alias()) ? method.getName() : annotation.alias();
                    object.put(alias, object, new ModuleMethod(module, method));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("module " + name + ": " + e);
        }
    }

    private void fail(String code, String msg) {
        if (mListener != null && !mDestroyed) {
            mListener.onException(this, code, msg);
        }
    }

    private static org.mozilla.javascript.Context enter() {
        org.mozilla.javascript.Context cx = ContextFactory.getGlobal().enterContext();
        cx.setOptimizationLevel(-1);
        cx.setLanguageVersion(org.mozilla.javascript.Context.VERSION_ES6);
        return cx;
    }

    /** A module method called from the page: JS values become the method's parameter types. */
    private class ModuleMethod extends BaseFunction {
        private final WXModule mModule;
        private final Method mMethod;

        ModuleMethod(WXModule module, Method method) {
            mModule = module;
            mMethod = method;
        }

        @Override
        public Object call(org.mozilla.javascript.Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
            Class<?>[] types = mMethod.getParameterTypes();
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                Object arg = i < args.length ? args[i] : Undefined.instance;
                if (types[i] == JSCallback.class) {
                    values[i] = arg instanceof Function ? new Callback((Function) arg) : null;
                } else if (types[i] == String.class) {
                    values[i] = arg == null || Undefined.isUndefined(arg) ? null : org.mozilla.javascript.Context.toString(arg);
                } else {
                    values[i] = org.mozilla.javascript.Context.jsToJava(arg, types[i]);
                }
            }
            try {
                Object result = mMethod.invoke(mModule, values);
                return result == null ? Undefined.instance : org.mozilla.javascript.Context.javaToJS(result, scope);
            } catch (ReflectiveOperationException e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                throw org.mozilla.javascript.Context.reportRuntimeError(mMethod.getName() + ": " + cause);
            }
        }
    }

    /** A JS function that a module answers through: called on the main thread, after the current call. */
    private class Callback implements JSCallback {
        private final Function mFunction;

        Callback(Function function) {
            mFunction = function;
        }

        @Override
        public void invoke(final Object data) {
            mMain.post(new Runnable() {
                @Override
                public void run() {
                    if (mDestroyed) {
                        return;
                    }
                    org.mozilla.javascript.Context cx = enter();
                    try {
                        mFunction.call(cx, mScope, mScope, new Object[]{org.mozilla.javascript.Context.javaToJS(data, mScope)});
                    } catch (RuntimeException e) {
                        fail("-2", String.valueOf(e));
                    } finally {
                        org.mozilla.javascript.Context.exit();
                    }
                }
            });
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            invoke(data);
        }
    }
}
