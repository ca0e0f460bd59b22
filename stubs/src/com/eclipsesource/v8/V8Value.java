// Stand-in for J2V8's com.eclipsesource.v8.V8Value: a handle on a value of the Rhino runtime that stands in for V8.
package com.eclipsesource.v8;

import org.mozilla.javascript.Scriptable;

public abstract class V8Value implements Releasable {

    public static final int NULL = 0;
    public static final int UNKNOWN = 0;
    public static final int INTEGER = 1;
    public static final int DOUBLE = 2;
    public static final int BOOLEAN = 3;
    public static final int STRING = 4;
    public static final int V8_ARRAY = 5;
    public static final int V8_OBJECT = 6;
    public static final int V8_FUNCTION = 7;
    public static final int UNDEFINED = 99;

    protected V8 v8;
    protected Scriptable mScriptable;
    private boolean mReleased;

    protected V8Value(V8 runtime) {
        v8 = runtime;
    }

    public V8 getRuntime() {
        return v8;
    }

    Scriptable scriptable() {
        return mScriptable;
    }

    public abstract int getV8Type();

    /** A second handle on the same value. */
    public abstract V8Value twin();

    public boolean isReleased() {
        return mReleased;
    }

    @Override
    public void release() {
        mReleased = true;
    }

    public boolean isUndefined() {
        return false;
    }
}
