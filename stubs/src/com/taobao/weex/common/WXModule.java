// Stand-in for Weex's com.taobao.weex.common.WXModule: base of the native modules that Weex pages call.
package com.taobao.weex.common;

public abstract class WXModule {
}
