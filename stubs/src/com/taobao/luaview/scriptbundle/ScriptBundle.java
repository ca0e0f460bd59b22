// Stand-in for LuaView's com.taobao.luaview.scriptbundle.ScriptBundle: one script's name and bytes.
package com.taobao.luaview.scriptbundle;

public class ScriptBundle {

    private final String mUrl;
    private final byte[] mBytes;

    public ScriptBundle(String url, byte[] bytes) {
        mUrl = url;
        mBytes = bytes;
    }

    public String getUrl() {
        return mUrl;
    }

    public byte[] getBytes() {
        return mBytes;
    }
}
