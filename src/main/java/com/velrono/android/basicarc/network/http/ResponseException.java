package com.velrono.android.basicarc.network.http;

/**
 * A response whose body could not be turned into what the caller asked for.
 */
public class ResponseException extends HttpException {

    private static final long serialVersionUID = 1L;

    public ResponseException(String msg) {
        super(msg);
    }

    public ResponseException(String msg, Throwable cause, int statusCode) {
        super(msg, cause, statusCode);
    }
}
