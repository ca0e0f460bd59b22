// Stand-in for J2V8's com.eclipsesource.v8.V8Object: a JavaScript object of the Rhino runtime that stands in for V8.
package com.eclipsesource.v8;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

import java.lang.reflect.Method;

public class V8Object extends V8Value {

    protected V8Object(V8 runtime, Scriptable scriptable) {
        super(runtime);
        mScriptable = scriptable;
    }

    public V8Object(V8 runtime) {
        super(runtime);
        Context cx = V8.enter();
        try {
            mScriptable = cx.newObject(runtime.scope());
        } finally {
            Context.exit();
        }
    }

    @Override
    public int getV8Type() {
        return V8_OBJECT;
    }

    @Override
    public V8Object twin() {
        return (V8Object) V8.wrap(v8, mScriptable);
    }

    private V8Object put(String key, Object value) {
        ScriptableObject.putProperty(mScriptable, key, V8.toJs(value));
        return this;
    }

    public V8Object add(String key, String value) {
        return put(key, value);
    }

    public V8Object add(String key, int value) {
        return put(key, value);
    }

    public V8Object add(String key, long value) {
        return put(key, (double) value);
    }

    public V8Object add(String key, double value) {
        return put(key, value);
    }

    public V8Object add(String key, boolean value) {
        return put(key, value);
    }

    public V8Object add(String key, V8Value value) {
        return put(key, value);
    }

    public V8Object addNull(String key) {
        return put(key, null);
    }

    public boolean contains(String key) {
        return ScriptableObject.hasProperty(mScriptable, key);
    }

    public String[] getKeys() {
        Object[] ids = mScriptable.getIds();
        String[] keys = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            keys[i] = String.valueOf(ids[i]);
        }
        return keys;
    }

    public int getType(String key) {
        return V8.typeOf(ScriptableObject.getProperty(mScriptable, key));
    }

    public Object get(String key) {
        return V8.toJava(v8, ScriptableObject.getProperty(mScriptable, key));
    }

    public V8Object getObject(String key) {
        Object value = ScriptableObject.getProperty(mScriptable, key);
        if (value instanceof Scriptable) {
            return (V8Object) V8.wrap(v8, (Scriptable) value);
        }
        throw new V8ResultUndefined("'" + key + "' is not an object");
    }

    public String getString(String key) {
        Object value = ScriptableObject.getProperty(mScriptable, key);
        if (value instanceof CharSequence) {
            return value.toString();
        }
        throw new V8ResultUndefined("'" + key + "' is not a string");
    }

    public Object executeFunction(String name, V8Array parameters) {
        Object fn = ScriptableObject.getProperty(mScriptable, name);
        if (!(fn instanceof Function)) {
            throw new V8ResultUndefined("'" + name + "' is not a function");
        }
        Object[] args = parameters == null ? new Object[0] : parameters.toJsArgs();
        Context cx = V8.enter();
        try {
            Object result = ((Function) fn).call(cx, v8.scope(), mScriptable, args);
            return V8.toJava(v8, result);
        } finally {
            Context.exit();
        }
    }

    public Object executeJSFunction(String name, Object... parameters) {
        Object fn = ScriptableObject.getProperty(mScriptable, name);
        if (!(fn instanceof Function)) {
            throw new V8ResultUndefined("'" + name + "' is not a function");
        }
        Object[] args = new Object[parameters == null ? 0 : parameters.length];
        for (int i = 0; i < args.length; i++) {
            args[i] = V8.toJs(parameters[i]);
        }
        Context cx = V8.enter();
        try {
            return V8.toJava(v8, ((Function) fn).call(cx, v8.scope(), mScriptable, args));
        } finally {
            Context.exit();
        }
    }

    public V8Object registerJavaMethod(final JavaCallback callback, String jsFunctionName) {
        ScriptableObject.putProperty(mScriptable, jsFunctionName, new Callable(v8, jsFunctionName) {
            @Override
            Object invoke(V8Object receiver, V8Array args) {
                return callback.invoke(receiver, args);
            }
        });
        return this;
    }

    public V8Object registerJavaMethod(final JavaVoidCallback callback, String jsFunctionName) {
        ScriptableObject.putProperty(mScriptable, jsFunctionName, new Callable(v8, jsFunctionName) {
            @Override
            Object invoke(V8Object receiver, V8Array args) {
                callback.invoke(receiver, args);
                return null;
            }
        });
        return this;
    }

    /**
     * Registers a method of a Java object, found by name and parameter types (null means none).
     * JavaScript arguments are converted to the parameter types; missing ones are null or 0.
     */
    public V8Object registerJavaMethod(final Object object, String methodName, String jsFunctionName,
                                       Class<?>[] parameterTypes) {
        final Method method = findMethod(object.getClass(), methodName,
                parameterTypes == null ? new Class<?>[0] : parameterTypes);
        method.setAccessible(true);
        final Class<?>[] types = method.getParameterTypes();
        ScriptableObject.putProperty(mScriptable, jsFunctionName, new Callable(v8, jsFunctionName) {
            @Override
            Object invoke(V8Object receiver, V8Array args) {
                Object[] javaArgs = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    Object arg = i < args.length() ? args.get(i) : null;
                    javaArgs[i] = V8.convert(arg, types[i]);
                }
                try {
                    return method.invoke(object, javaArgs);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    throw new RuntimeException(cause);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        return this;
    }

    private static Method findMethod(Class<?> cls, String name, Class<?>[] types) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod(name, types);
            } catch (NoSuchMethodException ignored) {
            }
        }
        throw new IllegalArgumentException("No method " + name + " in " + cls.getName());
    }

    @Override
    public String toString() {
        Context cx = V8.enter();
        try {
            return Context.toString(mScriptable);
        } finally {
            Context.exit();
        }
    }

    /** A Rhino function that calls back into Java with the J2V8 receiver and arguments. */
    abstract static class Callable extends BaseFunction {
        private final V8 mRuntime;
        private final String mName;

        Callable(V8 runtime, String name) {
            mRuntime = runtime;
            mName = name;
        }

        @Override
        public String getFunctionName() {
            return mName;
        }

        abstract Object invoke(V8Object receiver, V8Array args);

        @Override
        public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
            V8Object receiver = thisObj == null ? mRuntime : (V8Object) V8.wrap(mRuntime, thisObj);
            V8Array params = new V8Array(mRuntime, cx.newArray(mRuntime.scope(), args));
            return V8.toJs(invoke(receiver, params));
        }
    }
}
