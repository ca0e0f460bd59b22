// Stand-in for J2V8's com.eclipsesource.v8.V8: the runtime runs scripts on Mozilla Rhino (interpreted mode) instead of V8.
package com.eclipsesource.v8;

import org.mozilla.javascript.ConsString;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.Wrapper;

public class V8 extends V8Object {

    private ScriptableObject mScope;

    private V8() {
        super(null, null);
        v8 = this;
        Context cx = enter();
        try {
            mScope = cx.initStandardObjects();
            mScriptable = mScope;
        } finally {
            Context.exit();
        }
    }

    public static V8 createV8Runtime() {
        return new V8();
    }

    ScriptableObject scope() {
        return mScope;
    }

    static Context enter() {
        Context cx = ContextFactory.getGlobal().enterContext();
        cx.setOptimizationLevel(-1);
        cx.setLanguageVersion(Context.VERSION_ES6);
        return cx;
    }

    public Object executeScript(String script) {
        return executeScript(script, "script", 1);
    }

    public Object executeScript(String script, String scriptName, int lineNumber) {
        Context cx = enter();
        try {
            return toJava(this, cx.evaluateString(mScope, script, scriptName, lineNumber, null));
        } finally {
            Context.exit();
        }
    }

    public void executeVoidScript(String script) {
        executeScript(script);
    }

    public String executeStringScript(String script) {
        Object result = executeScript(script);
        return result == null ? null : result.toString();
    }

    /** Rhino has no watchdog to stop a running script from another thread; scripts here end on their own. */
    public void terminateExecution() {
    }

    public void shutdownExecutors(boolean forceTerminate) {
    }

    @Override
    public V8 getRuntime() {
        return this;
    }

    @Override
    public V8 twin() {
        return this;
    }

    static int typeOf(Object value) {
        if (value == null) {
            return NULL;
        }
        if (value == Scriptable.NOT_FOUND || value instanceof Undefined) {
            return UNDEFINED;
        }
        if (value instanceof CharSequence) {
            return STRING;
        }
        if (value instanceof Boolean) {
            return BOOLEAN;
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && Math.abs(d) <= Integer.MAX_VALUE ? INTEGER : DOUBLE;
        }
        if (value instanceof Function) {
            return V8_FUNCTION;
        }
        if (value instanceof NativeArray) {
            return V8_ARRAY;
        }
        if (value instanceof Scriptable) {
            return V8_OBJECT;
        }
        return UNKNOWN;
    }

    static V8Value wrap(V8 runtime, Scriptable value) {
        if (value == runtime.mScope) {
            return runtime;
        }
        if (value instanceof Function) {
            return new V8Function(runtime, value);
        }
        if (value instanceof NativeArray) {
            return new V8Array(runtime, value);
        }
        return new V8Object(runtime, value);
    }

    /** A value of the JavaScript side as J2V8 hands it to Java. */
    static Object toJava(V8 runtime, Object value) {
        if (value == null || value == Scriptable.NOT_FOUND || value instanceof Undefined) {
            return null;
        }
        if (value instanceof Wrapper) {
            return ((Wrapper) value).unwrap();
        }
        if (value instanceof ConsString || value instanceof CharSequence) {
            return value.toString();
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d) && Math.abs(d) <= Integer.MAX_VALUE) {
                return (int) d;
            }
            return d;
        }
        if (value instanceof Scriptable) {
            return wrap(runtime, (Scriptable) value);
        }
        return value;
    }

    /** A Java value as the JavaScript side sees it. */
    static Object toJs(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof V8Value) {
            return ((V8Value) value).scriptable();
        }
        if (value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Character) {
            return String.valueOf(value);
        }
        return Context.javaToJS(value, null);
    }

    /** Converts an argument from JavaScript to a Java parameter type. */
    static Object convert(Object arg, Class<?> type) {
        if (type == String.class) {
            return arg == null ? null : arg.toString();
        }
        if (type == int.class || type == Integer.class) {
            return arg instanceof Number ? ((Number) arg).intValue() : (type == int.class ? 0 : null);
        }
        if (type == long.class || type == Long.class) {
            return arg instanceof Number ? ((Number) arg).longValue() : (type == long.class ? 0L : null);
        }
        if (type == double.class || type == Double.class) {
            return arg instanceof Number ? ((Number) arg).doubleValue() : (type == double.class ? 0d : null);
        }
        if (type == float.class || type == Float.class) {
            return arg instanceof Number ? ((Number) arg).floatValue() : (type == float.class ? 0f : null);
        }
        if (type == boolean.class || type == Boolean.class) {
            return arg instanceof Boolean ? arg : (type == boolean.class ? Boolean.FALSE : null);
        }
        return arg;
    }
}
