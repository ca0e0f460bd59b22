package com.velrono.android.basicarc.network.http;

/**
 * A failed request: an I/O error, a non-2xx answer or a body that could not be read. The status
 * code is the HTTP status, or the server's envelope status for the subclasses.
 */
public class HttpException extends Exception {

    private static final long serialVersionUID = 1L;

    public static final String MSG_DATA_FORMAT_ERROR = "数据格式错误";

    public static final String MSG_NETWORK_ERROR = "网络连接失败，请检查网络";

    public static final String MSG_DATA_ERROR = "数据错误";

    private int mStatusCode = -1;

    public HttpException(String msg) {
        super(msg);
    }

    public HttpException(String msg, int statusCode) {
        super(msg);
        mStatusCode = statusCode;
    }

    public HttpException(String msg, Throwable cause, int statusCode) {
        super(msg, cause);
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
