// Stand-in for J2V8's com.eclipsesource.v8.Releasable (the V8 engine is replaced by Mozilla Rhino).
package com.eclipsesource.v8;

public interface Releasable {
    void release();
}
