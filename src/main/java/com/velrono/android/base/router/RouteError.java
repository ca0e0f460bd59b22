package com.velrono.android.base.router;

/**
 * Why a link was not routed.
 */
public class RouteError {

    /** No handler is registered for the link. */
    public static final int CODE_NO_HANDLER = 1;
    /** The link is empty or can not be parsed. */
    public static final int CODE_BAD_URL = 2;
    /** A handler took the link and failed. */
    public static final int CODE_HANDLER_FAILED = 3;

    private final int mCode;
    private final String mMessage;

    public RouteError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        return "RouteError{code=" + mCode + ", message=" + mMessage + "}";
    }
}
