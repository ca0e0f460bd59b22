// Stand-in for LuaView's com.taobao.luaview.annotations.Nullable: marks a value that may be null.
package com.taobao.luaview.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Nullable {
}
