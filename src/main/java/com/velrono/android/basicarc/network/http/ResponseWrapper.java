package com.velrono.android.basicarc.network.http;

import java.util.Map;
import java.util.TreeMap;

/**
 * One answer: the HTTP status, the (decompressed) body and the response headers. Header names
 * are looked up without regard to case and keep the case the server sent when iterated.
 */
public class ResponseWrapper {

    public static final int STATUS_NOT_MODIFIED = 304;

    private int mStatusCode;
    private byte[] mContentBytes;
    /** A text that stands for the body when it is non-empty. */
    private String mExtra;
    private String mContentType;
    private final Map<String, String> mHeader = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public int getStatusCode() {
        return mStatusCode;
    }

    public void setStatusCode(int statusCode) {
        mStatusCode = statusCode;
    }

    public byte[] getContentBytes() {
        return mContentBytes;
    }

    public void setContentBytes(byte[] contentBytes) {
        mContentBytes = contentBytes;
    }

    public String getmExtra() {
        return mExtra;
    }

    public void setmExtra(String extra) {
        mExtra = extra;
    }

    public String getContentType() {
        return mContentType;
    }

    public void setContentType(String contentType) {
        mContentType = contentType;
    }

    /**
     * Adds a response header; a repeated name keeps its last value.
     */
    public void addHeader(String name, String value) {
        if (name == null || value == null) {
            return;
        }
        mHeader.put(name, value);
        if ("Content-Type".equalsIgnoreCase(name)) {
            mContentType = value;
        }
    }

    public Map<String, String> getHeader() {
        return mHeader;
    }

    public Map<String, String> getHeadersAll() {
        return mHeader;
    }

    public boolean isNotModified() {
        return mStatusCode == STATUS_NOT_MODIFIED;
    }

    /**
     * True when the server answered with a protobuf body (requests that accept one send
     * "Accept-Pb: 1").
     */
    public boolean isProtoBufferType() {
        return mContentType != null && mContentType.toLowerCase().contains("protobuf");
    }
}
