/*
 * Stand-in for the Taobao Open Platform (TOP) Android OAuth client, which is not served here and is a
 * sign-in service that is not rebuilt: only the members that the app calls.
 */
package com.taobao.top.android.auth;

public interface AuthorizeListener {
    void onComplete(AccessToken accessToken);

    void onError(AuthError error);

    void onAuthException(AuthException exception);
}
