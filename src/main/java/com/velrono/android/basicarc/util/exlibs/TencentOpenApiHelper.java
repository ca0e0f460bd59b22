package com.velrono.android.basicarc.util.exlibs;

import android.app.Activity;
import android.content.Context;

import com.velrono.android.basicarc.util.VelronoLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * The app's wrapper of the QQ sign-in SDK. QQ sign-in is not part of this build: no session is ever
 * valid, and a sign-in or user-info request fails at once.
 */
public class TencentOpenApiHelper {
    private static final String TAG = "TencentOpenApiHelper";
    private static final int ERROR_NOT_AVAILABLE = -1;

    private static TencentOpenApiHelper sInstance;

    private TencentOpenApiHelper(Context context) {
    }

    public static synchronized TencentOpenApiHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TencentOpenApiHelper(context);
        }
        return sInstance;
    }

    public boolean isSessionValid() {
        return false;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        VelronoLog.w(TAG, "QQ sign-in is not available");
        if (listener != null) {
            listener.onError(new UiError(ERROR_NOT_AVAILABLE, "QQ sign-in is not available", scope));
        }
    }

    public void getUserInfo(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_NOT_AVAILABLE, "QQ is not signed in", null));
        }
    }

    public void logout(Context context) {
        VelronoLog.d(TAG, "logout");
    }
}
