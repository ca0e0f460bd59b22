/*
 * Stand-in for the QQ sign-in SDK (com.tencent.tauth), which is not served here and is a sign-in
 * service that is not rebuilt. QQ is not installed here, so no sign-in result ever comes back.
 */
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
