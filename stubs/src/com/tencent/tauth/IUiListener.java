/*
 * Stand-in for the QQ sign-in SDK (com.tencent.tauth), which is not served here and is a sign-in
 * service that is not rebuilt. QQ is not installed here, so no sign-in result ever comes back.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
