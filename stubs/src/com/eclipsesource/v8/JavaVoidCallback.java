// Stand-in for J2V8's com.eclipsesource.v8.JavaVoidCallback (the V8 engine is replaced by Mozilla Rhino).
package com.eclipsesource.v8;

public interface JavaVoidCallback {
    void invoke(V8Object receiver, V8Array parameters);
}
