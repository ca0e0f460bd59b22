// Stand-in for J2V8's com.eclipsesource.v8.V8ResultUndefined (the V8 engine is replaced by Mozilla Rhino).
package com.eclipsesource.v8;

public class V8ResultUndefined extends RuntimeException {
    public V8ResultUndefined(String message) {
        super(message);
    }
}
