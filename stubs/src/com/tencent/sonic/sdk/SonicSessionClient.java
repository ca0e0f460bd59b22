// Stand-in for VasSonic's com.tencent.sonic.sdk.SonicSessionClient: the web view side of a session.
package com.tencent.sonic.sdk;

import android.os.Bundle;

import java.util.HashMap;

public abstract class SonicSessionClient {

    private SonicSession mSession;

    public boolean bindSession(SonicSession session) {
        mSession = session;
        return true;
    }

    public SonicSession getSession() {
        return mSession;
    }

    /** The web view is ready: the session has it load its page. */
    public void clientReady() {
        if (mSession != null) {
            mSession.onClientReady();
        }
    }

    /** No cached copy is kept, so every resource is fetched by the web view itself. */
    public Object requestResource(String url) {
        return null;
    }

    public void pageFinish(String url) {
    }

    public abstract void loadUrl(String url, Bundle extraData);

    public abstract void loadDataWithBaseUrl(String baseUrl, String data, String mimeType, String encoding,
                                             String historyUrl);

    public abstract void loadDataWithBaseUrlAndHeader(String baseUrl, String data, String mimeType,
                                                      String encoding, String historyUrl,
                                                      HashMap<String, String> headers);
}
