/*
 * Stand-in for the QQ sign-in SDK (com.tencent.tauth), which is not served here and is a sign-in
 * service that is not rebuilt. QQ is not installed here, so no sign-in result ever comes back.
 */
package com.tencent.tauth;

import android.content.Intent;

public class Tencent {
    /** No QQ activity ran, so the result is none of QQ's. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
