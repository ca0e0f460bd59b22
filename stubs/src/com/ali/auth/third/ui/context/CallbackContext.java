/*
 * Stand-in for the Alibaba sign-in SDK (com.ali.auth), which is not served here and is a sign-in
 * service that is not rebuilt: only the members that the app calls.
 */
package com.ali.auth.third.ui.context;

import android.content.Intent;

/** Sign-in results come back through AlibcLogin's callbacks at once, so no result is pending here. */
public class CallbackContext {
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
