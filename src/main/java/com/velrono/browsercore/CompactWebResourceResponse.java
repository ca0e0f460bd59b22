package com.velrono.browsercore;

import android.webkit.WebResourceResponse;

import java.io.InputStream;

/**
 * A response that the app hands to a CompactWebView in place of the network's.
 */
public class CompactWebResourceResponse {

    private String mMimeType;
    private String mEncoding;
    private InputStream mData;

    public CompactWebResourceResponse(String mimeType, String encoding, InputStream data) {
        mMimeType = mimeType;
        mEncoding = encoding;
        mData = data;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public String getEncoding() {
        return mEncoding;
    }

    public InputStream getData() {
        return mData;
    }

    public void setData(InputStream data) {
        mData = data;
    }

    public WebResourceResponse toWebResourceResponse() {
        return new WebResourceResponse(mMimeType, mEncoding, mData);
    }
}
