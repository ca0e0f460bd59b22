/*
 * Adapts the XG push SDK to the FLPush interface. Register and unregister results from the SDK are
 * handed unchanged to the caller's callback. The push token is kept in preferences under one fixed
 * key. sendToken reports the token to the server through FLPushHelper, keeps it only when the
 * server's reply switch equals 1, and blanks it when the report fails.
 */
package com.velrono.android.module.push;

import android.content.Context;

import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.asynctask.SendTokenTask;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

public class XGPushImpl implements FLPushHelper.FLPush {
    /**
     * Preference key shared by saveToken and getToken; changing it makes tokens saved under the
     * old key unreachable.
     */
    private static final String TOKEN_KEY = "XGPushImpl";
    private final Context mContext;

    public XGPushImpl(Context ctx) {
        this.mContext = ctx;
    }

    @Override
    public void registerPush(final FLPushHelper.FLPushRegisterCallback callback) {
        // With a null callback or context the call returns without contacting the SDK, so the
        // caller gets neither success nor failure.
        if (callback == null || mContext == null) {
            return;
        }
        XGPushManager.registerPush(mContext, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                // The SDK's data and flag are passed through as received.
                callback.onRegisterSuccess(data, flag);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                callback.onRegisterFail(data, errCode, msg);
            }
        });
    }

    @Override
    public void unRegisterPush(final FLPushHelper.FLPushUnRegisterCallback callback) {
        if (callback == null || mContext == null) {
            return;
        }
        XGPushManager.unregisterPush(mContext, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                callback.onUnRegisterSuccess(data, flag);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                callback.onUnRegisterFail(data, errCode, msg);
            }
        });
    }

    @Override
    public void addTag(String[] tags) {
        // Null or empty tag arrays are a no-op.
        if (mContext == null || tags == null || tags.length == 0) {
            return;
        }
        int length = tags.length;
        for (int i = 0; i < length; i++) {
            // Each tag is set with its own SDK call, so a tag listed twice is sent twice.
            XGPushManager.setTag(mContext, tags[i]);
        }
    }

    @Override
    public void deleteTag(String[] tags) {
    }

    @Override
    public void saveToken(String token) {
        if (mContext == null) {
            return;
        }
        // Overwrites any earlier token; sendToken passes an empty string here to clear it.
        VelronoPerference.saveString(mContext, TOKEN_KEY, token);
    }

    @Override
    public String getToken() {
        if (mContext == null) {
            return "";
        }
        // An empty string, never null, comes back when nothing was saved, so callers should test
        // for emptiness.
        return VelronoPerference.getString(mContext, TOKEN_KEY, "");
    }

    @Override
    public void sendToken(final String token) {
        FLPushHelper.sendToken(mContext, token, "xgpush", new SendTokenTask.SendTokenTaskListener() {
            @Override
            public void onSuccess(int pushSwich) {
                // The token is stored only when pushSwich is 1; for example, a reply of 0 leaves
                // the previously stored token and logs nothing.
                if (1 == pushSwich) {
                    saveToken(token);
                    VelronoLog.i("Velrono_Channel", "SUCESS FLPUSH_XINGE send token: " + token);
                }
            }

            @Override
            public void onException(int statusCode, String errorMsg) {
                // A failed report blanks the stored token, so getToken then returns an empty
                // string.
                saveToken("");
                VelronoLog.e("Velrono_Channel", "Error FLPUSH_XINGE send token: " + token);
            }
        });
    }
}
