package com.velrono.android.basicarc.network.http;

/**
 * A server answer whose envelope reports a failure: the message is the envelope's info and the
 * status code its status.
 */
public class FLException extends HttpException {

    private static final long serialVersionUID = 1L;

    public FLException(String msg) {
        super(msg);
    }

    public FLException(String msg, int statusCode) {
        super(msg, statusCode);
    }
}
