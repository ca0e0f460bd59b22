// Stand-in for J2V8's com.eclipsesource.v8.V8Function: a JavaScript function of the Rhino runtime that stands in for V8.
package com.eclipsesource.v8;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

public class V8Function extends V8Object {

    V8Function(V8 runtime, Scriptable function) {
        super(runtime, function);
    }

    @Override
    public V8Function twin() {
        return (V8Function) V8.wrap(v8, mScriptable);
    }

    @Override
    public int getV8Type() {
        return V8_FUNCTION;
    }

    public Object call(V8Object receiver, V8Array parameters) {
        Scriptable thisObj = receiver == null ? v8.scope() : receiver.scriptable();
        Object[] args = parameters == null ? new Object[0] : parameters.toJsArgs();
        Context cx = V8.enter();
        try {
            return V8.toJava(v8, ((Function) mScriptable).call(cx, v8.scope(), thisObj, args));
        } finally {
            Context.exit();
        }
    }
}
