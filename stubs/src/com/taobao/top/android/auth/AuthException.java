/*
 * Stand-in for the Taobao Open Platform (TOP) Android OAuth client, which is not served here and is a
 * sign-in service that is not rebuilt: only the members that the app calls.
 */
package com.taobao.top.android.auth;

public class AuthException extends Exception {
    public AuthException(String message) {
        super(message);
    }
}
