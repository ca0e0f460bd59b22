package com.velrono.browsercore;

import android.net.Uri;
import android.webkit.WebResourceRequest;

import java.util.Map;

/**
 * A resource request that a CompactWebView is about to make.
 */
public class CompactWebResourceRequest {

    private final WebResourceRequest mRequest;

    public CompactWebResourceRequest(WebResourceRequest request) {
        mRequest = request;
    }

    public Uri getUrl() {
        return mRequest.getUrl();
    }

    public String getMethod() {
        return mRequest.getMethod();
    }

    public Map<String, String> getRequestHeaders() {
        return mRequest.getRequestHeaders();
    }

    public boolean isForMainFrame() {
        return mRequest.isForMainFrame();
    }
}
