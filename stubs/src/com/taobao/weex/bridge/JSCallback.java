// Stand-in for Weex's com.taobao.weex.bridge.JSCallback: hands a module's answer back to the page.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
