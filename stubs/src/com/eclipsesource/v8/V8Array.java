// Stand-in for J2V8's com.eclipsesource.v8.V8Array: a JavaScript array of the Rhino runtime that stands in for V8.
package com.eclipsesource.v8;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;

public class V8Array extends V8Object {

    V8Array(V8 runtime, Scriptable array) {
        super(runtime, array);
    }

    public V8Array(V8 runtime) {
        super(runtime, newArray(runtime));
    }

    private static Scriptable newArray(V8 runtime) {
        Context cx = V8.enter();
        try {
            return cx.newArray(runtime.scope(), 0);
        } finally {
            Context.exit();
        }
    }

    @Override
    public V8Array twin() {
        return (V8Array) V8.wrap(v8, mScriptable);
    }

    @Override
    public int getV8Type() {
        return V8_ARRAY;
    }

    public int length() {
        return (int) ((NativeArray) mScriptable).getLength();
    }

    private V8Array pushValue(Object value) {
        int index = length();
        mScriptable.put(index, mScriptable, V8.toJs(value));
        return this;
    }

    public V8Array push(String value) {
        return pushValue(value);
    }

    public V8Array push(int value) {
        return pushValue(value);
    }

    public V8Array push(double value) {
        return pushValue(value);
    }

    public V8Array push(boolean value) {
        return pushValue(value);
    }

    public V8Array push(V8Value value) {
        return pushValue(value);
    }

    public V8Array push(Object value) {
        return pushValue(value);
    }

    public V8Array pushNull() {
        return pushValue(null);
    }

    public Object get(int index) {
        return V8.toJava(v8, rawGet(index));
    }

    private Object rawGet(int index) {
        Object value = mScriptable.get(index, mScriptable);
        return value == Scriptable.NOT_FOUND ? null : value;
    }

    public String getString(int index) {
        Object value = rawGet(index);
        return value == null || value instanceof org.mozilla.javascript.Undefined ? null : Context.toString(value);
    }

    public int getInteger(int index) {
        return (int) Context.toNumber(rawGet(index));
    }

    public double getDouble(int index) {
        return Context.toNumber(rawGet(index));
    }

    public boolean getBoolean(int index) {
        return Context.toBoolean(rawGet(index));
    }

    public int getType(int index) {
        return V8.typeOf(rawGet(index));
    }

    public V8Object getObject(int index) {
        Object value = rawGet(index);
        return value instanceof Scriptable ? (V8Object) V8.wrap(v8, (Scriptable) value) : null;
    }

    Object[] toJsArgs() {
        int n = length();
        Object[] args = new Object[n];
        for (int i = 0; i < n; i++) {
            args[i] = rawGet(i);
        }
        return args;
    }
}
