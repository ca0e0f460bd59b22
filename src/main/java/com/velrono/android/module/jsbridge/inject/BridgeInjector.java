/*
 * Builds a JS object named bridge on a V8 runtime and publishes it as a global, so scripts can
 * reach app services: A/B test lookup, clipboard, URL routing, DES encryption, MD5, a key-value
 * store with expiry, current page info and user action logging, plus a snapshot of app and device
 * fields. Most functions map by reflection onto a private Bridge instance; putData, getActiveScene
 * and setUserAction use callback objects that unpack the JS arguments themselves. Bridge calls run
 * on the runtime's thread; the clipboard calls hop to the main thread and block until it finishes,
 * while openUrl posts and returns at once.
 */
package com.velrono.android.module.jsbridge.inject;

import android.app.Activity;
import android.content.Context;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;
import android.util.Log;

import com.eclipsesource.v8.JavaCallback;
import com.eclipsesource.v8.JavaVoidCallback;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.utils.V8ObjectUtils;
import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.system.AppStatus;
import com.velrono.android.base.general.util.UIUtils;
import com.velrono.android.base.router.RouteCallback;
import com.velrono.android.base.router.RouteError;
import com.velrono.android.base.router.RouteResponse;
import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.AppInfo;
import com.velrono.android.basicarc.model.provider.VelronoLocalEngine;
import com.velrono.android.basicarc.network.http.NetworkUtils;
import com.velrono.android.basicarc.util.DES;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.basicarc.util.RouterUtils;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.abtest.manager.AbTestManager;
import com.velrono.android.module.jsbridge.V8RuntimeHolder;
import com.velrono.android.module.jsbridge.storage.JSStorageItem;
import com.velrono.android.module.misc.PageNameProvider;
import com.velrono.android.module.router.IfanliResponseHelper;
import com.velrono.android.module.webview.UrlProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeInjector implements Injectable {

    private static final String TAG = "bridge";

    /**
     * Does nothing if the holder has no V8 or it was released; otherwise one new Bridge serves
     * every reflected function for this runtime.
     */
    @Override
    public void inject(@NonNull V8RuntimeHolder v8RuntimeHolder) {
        V8 v8 = v8RuntimeHolder.getV8();
        if (v8 == null || v8.isReleased()) return;
        V8Object bridge = new V8Object(v8);
        final Bridge br = new Bridge(VelronoApplication.instance, v8RuntimeHolder);
        // Each registration maps a JS function of the same name to the Bridge method with the
        // listed parameter types, which J2V8 resolves by reflection.
        bridge.registerJavaMethod(br, "getAbtest", "getAbtest",
                new Class[]{String.class});
        bridge.registerJavaMethod(br, "setClipboardText", "setClipboardText",
                new Class[]{String.class});
        bridge.registerJavaMethod(br, "getClipboardText", "getClipboardText",
                null);
        bridge.registerJavaMethod(br, "openUrl", "openUrl",
                new Class[]{String.class});
        bridge.registerJavaMethod(br, "decrypt", "decrypt",
                new Class[]{String.class, String.class});
        bridge.registerJavaMethod(br, "encrypt", "encrypt",
                new Class[]{String.class, String.class});
        // putData uses a raw void callback so it can accept two or three arguments instead of a
        // fixed signature.
        bridge.registerJavaMethod(new JavaVoidCallback() {
            @Override
            public void invoke(V8Object receiver, V8Array parameters) {
                int numOfParams = parameters.length();
                String key = parameters.getString(0);
                String value = parameters.getString(1);
                // -1 means the item never expires
                Object expire = -1;
                // Only an argument count of exactly three reads the expiry, so extra arguments
                // leave it at -1; get returns the raw JS value, which Bridge.putData accepts only
                // as Integer or Long.
                if (numOfParams == 3)
                    expire = parameters.get(2);
                br.putData(key, value, expire);
            }
        }, "putData");
        bridge.registerJavaMethod(br, "getData", "getData",
                new Class[]{String.class});
        bridge.registerJavaMethod(br, "deleteData", "deleteData",
                new Class[]{String.class});
        bridge.registerJavaMethod(br, "md5", "md5",
                new Class[]{Object.class});
        // Returns a new JS object describing the top activity: pageName is null with no activity
        // on top, the activity's own page name for a PageNameProvider, else "unknown: " plus its
        // simple class name, e.g. "unknown: MainActivity"; url is set only for a UrlProvider.
        bridge.registerJavaMethod(new JavaCallback() {
            @Override
            public Object invoke(V8Object receiver, V8Array parameters) {
                Activity activity = AppStatus.defaultStatusObj().getTopActivity();
                String pageName = null;
                if (activity != null) {
                    if (activity instanceof PageNameProvider) {
                        pageName = ((PageNameProvider) activity).getPageName();
                    } else {
                        pageName = "unknown: " + activity.getClass().getSimpleName();
                    }
                }
                String url = null;
                if (activity instanceof UrlProvider) {
                    url = ((UrlProvider) activity).getUrl();
                }
                V8Object v8Object = new V8Object(receiver.getRuntime());
                v8Object.add("pageName", pageName);
                v8Object.add("url", url);
                return v8Object;
            }
        }, "getActiveScene");
        bridge.registerJavaMethod(new UserActCallback(), "setUserAction");
        // These fields are values copied once at inject time, so later changes such as a new user
        // id or gender are not seen by scripts until inject runs again.
        AppInfo info = AppInfo.buildAppInfo();
        bridge.add("userId", info.getUid());
        bridge.add("verifyCode", info.getVerifycode());
        bridge.add("deviceId", info.getDevid());
        bridge.add("appVersion", info.getVersion());
        bridge.add("patchVersion", info.getPatch());
        bridge.add("src", info.getAppid());
        bridge.add("marketChannel", info.getMc());
        bridge.add("innerBrowserUA", NetworkUtils.getVelronoUserAgent());
        bridge.add("outerBrowserUA", VelronoConfig.UA_DEFAULT);
        bridge.add("gender", GenderManager.getInstance().getGender());
        // Publishing bridge as a global before releasing it frees only the Java-side handle; the
        // object stays reachable from JS.
        v8.add("bridge", bridge);
        bridge.release();
    }

    /**
     * Logs a user action from JS with arguments page, event id and an attributes object; calls
     * with fewer than three arguments are ignored.
     */
    private static class UserActCallback implements JavaVoidCallback {

        @SuppressWarnings("unchecked")
        @Override
        public void invoke(V8Object v8Object, V8Array v8Array) {
            // toList converts the JS arguments to Java values, turning a JS object into a Map,
            // which toMap relies on.
            List params = V8ObjectUtils.toList(v8Array);
            if (params == null || params.size() < 3)
                return;
            Object arg0 = params.get(0);
            Object arg1 = params.get(1);
            Object arg2 = params.get(2);
            // A null page or event id becomes an empty string instead of skipping the log call.
            String page = arg0 != null ? arg0.toString() : "";
            String eventID = arg1 != null ? arg1.toString() : "";
            Map<String, String> attributes = toMap(arg2);
            UserActLogCenter.onEvent(VelronoApplication.instance, page, eventID, attributes);
        }

        /**
         * Flattens the attributes to strings: null input gives null, a non-Map gives an empty map,
         * and entries with null values are dropped, so {a: 1, b: null} becomes {"a": "1"}.
         */
        @SuppressWarnings("unchecked")
        private Map<String, String> toMap(Object object) {
            if (object == null) return null;
            Map<String, String> m = new HashMap<>();
            if (object instanceof Map) {
                Map map = (Map) object;
                for (Object oKey : map.keySet()) {
                    Object val = map.get(oKey);
                    if (val != null) {
                        m.put(oKey.toString(), val.toString());
                    }
                }
            }
            return m;
        }
    }

    /**
     * Java targets of the reflected bridge functions for one runtime; mSig is shared by the two
     * clipboard methods, which both run the same close, post, block handshake with the main
     * thread.
     */
    private static class Bridge {

        private Context mContext;
        private V8RuntimeHolder mRuntimeHolder;
        /**
         * Handler on the main looper, where clipboard access and routing run; null after destroy,
         * which turns the clipboard methods and openUrl into no-ops.
         */
        private Handler mHandler;

        private final ConditionVariable mSig = new ConditionVariable();

        public Bridge(Context context, V8RuntimeHolder runtimeHolder) {
            mHandler = new Handler(Looper.getMainLooper());
            mContext = context;
            mRuntimeHolder = runtimeHolder;
        }

        @WorkerThread
        public String getAbtest(String url) {
            Log.d(TAG, "getAbtest: url = " + url);
            return AbTestManager.getsInstance().getAbtest(url);
        }

        /**
         * A null or empty key falls back to the fixed built-in key, as encrypt also does, so a
         * value encrypted without a key decrypts without one.
         */
        @WorkerThread
        public String decrypt(String data, String key) {
            if (TextUtils.isEmpty(key)) key = "CHANGEME";
            return DES.decodeValue(key, data);
        }

        @WorkerThread
        public String encrypt(String value, String key) {
            // Starts as an empty string, which is what JS receives if DES.encode throws.
            String retValue = new String();
            if (TextUtils.isEmpty(key)) key = "CHANGEME";
            try {
                retValue = DES.encode(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return retValue;
        }

        /**
         * Copies text to the clipboard on the main thread and blocks the calling thread until the
         * copy has run.
         */
        @WorkerThread
        public void setClipboardText(final String text) {
            Log.d(TAG, "setClipboardText: text = " + text);
            if (mHandler != null) {
                // close() resets the condition before posting so block() waits for this runnable
                // and not an earlier open(); the open() in finally frees the caller even if the
                // copy throws, which would otherwise leave it waiting forever.
                mSig.close();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            UIUtils.textViewCopy(mContext, text);
                        } finally {
                            mSig.open();
                        }
                    }
                });
                mSig.block();
            }
        }

        @WorkerThread
        public String getClipboardText() {
            Log.d(TAG, "getClipboardText: ");
            // A one-element array lets the main-thread runnable hand back its result; it stays ""
            // if reading the clipboard throws or the handler is gone.
            final String[] retValue = new String[]{""};
            if (mHandler != null) {
                mSig.close();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            retValue[0] = UIUtils.getClipBoard(mContext);
                        } catch (Exception e) {
                            Log.d(TAG, "getClipboardText run: e = " + e.getMessage());
                        } finally {
                            mSig.open();
                        }
                    }
                });
                // Returns only after the runnable's finally has opened the condition, so
                // retValue[0] is written before it is read.
                mSig.block();
            }
            return retValue[0];
        }

        /**
         * Routes the URL on the main thread without waiting, so JS gets no result; any script
         * carried by the route response is run later in this runtime.
         */
        @WorkerThread
        public void openUrl(final String url) {
            Log.d(TAG, "openUrl: url = " + url);

            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Activity activity = AppStatus.defaultStatusObj().getTopActivity();
                        // The top activity is preferred as the launching context; with none on top
                        // the application context is used.
                        RouterUtils.openUrl(activity == null ? VelronoApplication.instance : activity,
                                url, new RouteCallback() {

                                    @Override
                                    public void onResponse(RouteResponse response) {
                                        Log.d(TAG, "onResponse: url = " + url);
                                        // Runs the response script only when one is present and
                                        // the runtime holder reference is still set.
                                        String script = IfanliResponseHelper.getJS(response);
                                        if (script != null && mRuntimeHolder != null) {
                                            Log.d(TAG, "onResponse: script = " + script);
                                            mRuntimeHolder.executeScript(script);
                                        }
                                    }

                                    @Override
                                    public void onFailure(RouteError e) {
                                        Log.d(TAG, "onFailure: url = " + url);
                                    }
                                });
                    }
                });
            }
        }

        /**
         * Stores a value with an expiry in seconds from now; a null or blank key is ignored, and
         * an expire that is not Integer or Long (a Double such as 1.5) drops the write. With now =
         * 1000 and expire = 60, invalidTime is 1060; expire = -1 stores Long.MAX_VALUE so the item
         * never expires.
         */
        @WorkerThread
        public void putData(String key, String value, Object expire) {
            Log.d(TAG, "putData: key = " + key);
            if (key == null || TextUtils.isEmpty(key.trim()))
                return;
            long expireTime;
            if (expire instanceof Long) {
                expireTime = (long) expire;
            } else if (expire instanceof Integer) {
                expireTime = (int) expire;
            } else {
                return;
            }
            long invalidTime = VelronoUtils.getCurrentTimeSeconds() + expireTime;
            if (expireTime == -1)
                invalidTime = Long.MAX_VALUE;
            VelronoLocalEngine.getInstance(mContext).putJSStorageItem(key, value, invalidTime);
        }

        /**
         * Expires lazily: an item whose invalidTime is at or before now, e.g. 1060 with now =
         * 1060, is deleted on this read and null is returned, while an invalidTime of -1 never
         * counts as expired; blank keys and missing items also give null.
         */
        @WorkerThread
        public String getData(String key) {
            if (key == null || TextUtils.isEmpty(key.trim()))
                return null;
            Log.d(TAG, "getData: key = " + key);
            JSStorageItem item = VelronoLocalEngine.getInstance(mContext).getJSStorageItem(key);
            if (item != null) {
                long currentTime = VelronoUtils.getCurrentTimeSeconds();
                if (currentTime >= item.invalidTime && item.invalidTime != -1) {
                    Log.d(TAG, "getData: out of time!");
                    deleteData(key);
                    return null;
                } else {
                    return item.value;
                }
            } else {
                return null;
            }
        }

        /**
         * Deletes without checking expiry; the key is passed to the storage engine as given, with
         * no blank check.
         */
        @WorkerThread
        public void deleteData(String key) {
            Log.d(TAG, "deleteData: ");
            VelronoLocalEngine.getInstance(mContext).deleteJSStorageItem(key);
        }

        /**
         * Frees any thread blocked in a clipboard call, drops pending main-thread posts, and
         * clears the handler and context so the clipboard methods and openUrl skip their work
         * afterwards.
         */
        public void destroy() {
            Log.d(TAG, "destroy: ");
            mSig.open();
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
            mContext = null;
        }

        /**
         * Null gives null; any other value is hashed from its toString() text.
         */
        @WorkerThread
        public String md5(Object data) {
            if (data == null) return null;
            return Utils.md5(data.toString());
        }
    }
}
