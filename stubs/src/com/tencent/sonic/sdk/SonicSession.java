// Stand-in for VasSonic's com.tencent.sonic.sdk.SonicSession: a pass-through session that loads its URL with no cache.
package com.tencent.sonic.sdk;

public class SonicSession {

    private final String mUrl;
    private SonicSessionClient mClient;
    private boolean mDestroyed;

    SonicSession(String url) {
        mUrl = url;
    }

    public String getCurrentUrl() {
        return mUrl;
    }

    public boolean bindClient(SonicSessionClient client) {
        if (mClient == null && client != null) {
            mClient = client;
            client.bindSession(this);
            return true;
        }
        return false;
    }

    public SonicSessionClient getSessionClient() {
        return mClient;
    }

    boolean onClientReady() {
        if (mDestroyed || mClient == null) {
            return false;
        }
        mClient.loadUrl(mUrl, null);
        return true;
    }

    public boolean isDestroyedState() {
        return mDestroyed;
    }

    public void destroy() {
        mDestroyed = true;
        mClient = null;
    }
}
