package com.velrono.android.module.jsbridge;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.velrono.android.basicarc.model.bean.AppInfo;
import com.velrono.android.basicarc.network.http.NetworkUtils;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.jsbridge.bean.ItemDisplayBean;
import com.velrono.android.module.jsbridge.inject.BridgeInjector;
import com.velrono.android.module.jsbridge.inject.ConsoleInjector;
import com.velrono.android.module.jsbridge.inject.GlobalInjector;
import com.velrono.android.module.jsbridge.inject.XMLHttpRequestInjector;

/**
 * Java-side entry to one JS runtime. Every event is posted to the holder's thread. It calls a JS
 * handler only when the script defines that name as a function; otherwise the event is dropped
 * without logging.
 */
public class JSRuntime {
    private static final String TAG = JSRuntime.class.getSimpleName();

    public static final String ON_CLIPBOARD_CHANGED = "onClipboardChanged";
    public static final String ON_USER_CHANGED = "onUserChanged";
    private static final String ON_APP_STATE_CHANGED = "onAppStateChanged";
    private static final String ON_SCENE_ENTER = "onSceneEnter";
    private static final String ON_SCENE_EXIT = "onSceneExit";
    private static final String ON_ITEM_DISPLAY = "onItemDisplay";
    private static final String ON_KEYWORD_CHANGED = "onKeywordChanged";
    private static final String ON_OPEN = "onOpen";

    private V8RuntimeHolder mRuntimeHolder;

    /**
     * The holder queues runtime creation in its own constructor. These injections therefore run
     * after it, on the same thread, in call order: console, global, bridge, then XMLHttpRequest.
     */
    public JSRuntime() {
        mRuntimeHolder = new V8RuntimeHolder();

        ConsoleInjector consoleInjector = new ConsoleInjector();
        GlobalInjector globalInjector = new GlobalInjector();
        BridgeInjector bridgeInjector = new BridgeInjector();
        XMLHttpRequestInjector xmlHttpRequestInjector = new XMLHttpRequestInjector();

        mRuntimeHolder.inject(consoleInjector);
        mRuntimeHolder.inject(globalInjector);
        mRuntimeHolder.inject(bridgeInjector);
        mRuntimeHolder.inject(xmlHttpRequestInjector);
    }

    /**
     * state and source go to JS unchanged, wrapped in one object { state, source }.
     */
    public void onAppStateChanged(final int state, final int source) {
        if (mRuntimeHolder != null) {
            mRuntimeHolder.post(new Runnable() {
                @Override
                public void run() {
                    // The runtime may not be created yet or may already be released. In either
                    // case the event is dropped.
                    V8 v8 = mRuntimeHolder.getV8();
                    if (v8 == null || v8.isReleased()) {
                        return;
                    }

                    // Calling an undefined or non-function global would throw. Checking first lets
                    // a script handle only the events it cares about.
                    if (v8.contains(ON_APP_STATE_CHANGED)
                            && V8.V8_FUNCTION == v8.getType(ON_APP_STATE_CHANGED)) {
                        V8Array params = new V8Array(v8);
                        V8Object option = new V8Object(v8);
                        option.add("state", state);
                        option.add("source", source);
                        params.push(option);
                        v8.executeFunction(ON_APP_STATE_CHANGED, params);
                        // J2V8 handles hold native memory that garbage collection does not free.
                        // They are released here, on the thread that created them.
                        option.release();
                        params.release();
                    }
                }
            });
        } else {
            VelronoLog.d(TAG, "onAppStateChanged: mRuntimeHolder is null!");
        }
    }

    /**
     * JS receives two positional arguments: (pageName, param).
     */
    public void onSceneEnter(String pageName, final String param) {
        if (mRuntimeHolder != null) {
            // Copied into a final so the runnable, which runs later on the holder thread, can
            // capture it.
            final String finalPageName = Utils.nullToBlank(pageName);
            mRuntimeHolder.post(new Runnable() {
                @Override
                public void run() {
                    V8 v8 = mRuntimeHolder.getV8();
                    if (v8 == null || v8.isReleased()) {
                        return;
                    }

                    if (v8.contains(ON_SCENE_ENTER)
                            && V8.V8_FUNCTION == v8.getType(ON_SCENE_ENTER)) {
                        V8Array params = new V8Array(v8);
                        params.push(finalPageName);
                        params.push(param);
                        v8.executeFunction(ON_SCENE_ENTER, params);
                        params.release();
                    }
                }
            });
        } else {
            VelronoLog.d(TAG, "onSceneEnter: mRuntimeHolder is null!");
        }
    }

    /**
     * A null script is dropped. Any other script is queued and runs later, so errors surface
     * through the holder's reporting, not as exceptions here.
     */
    public void executeScript(String script) {
        if (script == null) {
            return;
        }
        if (mRuntimeHolder != null) {
            mRuntimeHolder.executeScript(script);
        } else {
            VelronoLog.d(TAG, "executeScript: mRuntimeHolder is null!");
        }
    }

    /**
     * JS receives two positional arguments: (pageName, param), the same shape as onSceneEnter.
     */
    public void onSceneExit(String pageName, final String param) {
        if (mRuntimeHolder != null) {
            final String finalPageName = Utils.nullToBlank(pageName);
            mRuntimeHolder.post(new Runnable() {
                @Override
                public void run() {
                    V8 v8 = mRuntimeHolder.getV8();
                    if (v8 == null || v8.isReleased()) {
                        return;
                    }

                    if (v8.contains(ON_SCENE_EXIT)
                            && V8.V8_FUNCTION == v8.getType(ON_SCENE_EXIT)) {
                        V8Array params = new V8Array(v8);
                        params.push(finalPageName);
                        params.push(param);
                        v8.executeFunction(ON_SCENE_EXIT, params);
                        params.release();
                    }
                }
            });
        } else {
            VelronoLog.d(TAG, "onSceneExit: mRuntimeHolder is null!");
        }
    }

    /**
     * Refreshes the user fields on the global bridge object, then notifies JS with (userId,
     * state).
     */
    public void onUserChanged(String userId, final int state) {
        if (mRuntimeHolder != null) {
            final String finalUserId = Utils.nullToBlank(userId);
            mRuntimeHolder.post(new Runnable() {
                @Override
                public void run() {
                    V8 v8 = mRuntimeHolder.getV8();
                    if (v8 == null || v8.isReleased()) {
                        return;
                    }

                    // The bridge fields are written before onUserChanged is called, so the handler
                    // already sees the new userId, verifyCode and UA.
                    V8Object bridgeObj = v8.getObject("bridge");
                    AppInfo info = AppInfo.buildAppInfo();
                    bridgeObj.add("userId", finalUserId);
                    bridgeObj.add("verifyCode", info.getVerifycode());
                    bridgeObj.add("innerBrowserUA", NetworkUtils.getVelronoUserAgent());
                    bridgeObj.release();

                    if (v8.contains(ON_USER_CHANGED)
                            && V8.V8_FUNCTION == v8.getType(ON_USER_CHANGED)) {
                        V8Array params = new V8Array(v8);
                        params.push(finalUserId);
                        params.push(state);
                        v8.executeFunction(ON_USER_CHANGED, params);
                        params.release();
                    }
                }
            });
        } else {
            VelronoLog.d(TAG, "onUserChanged: mRuntimeHolder is null!");
        }
    }

    /**
     * JS receives one object { text, source }.
     */
    public void onClipboardChanged(final String cbText, final int source) {
        if (mRuntimeHolder != null) {
            final String finalNewText = Utils.nullToBlank(cbText);
            mRuntimeHolder.post(new Runnable() {
                @Override
                public void run() {
                    V8 v8 = mRuntimeHolder.getV8();
                    if (v8 == null || v8.isReleased()) {
                        return;
                    }

                    if (v8.contains(ON_CLIPBOARD_CHANGED)
                            && V8.V8_FUNCTION == v8.getType(ON_CLIPBOARD_CHANGED)) {
                        V8Array params = new V8Array(v8);
                        V8Object option = new V8Object(v8);
                        option.add("text", finalNewText);
                        option.add("source", source);
                        params.push(option);
                        v8.executeFunction(ON_CLIPBOARD_CHANGED, params);
                        option.release();
                        params.release();
                    }
                }
            });
        } else {
            VelronoLog.d(TAG, "onClipboardChanged: mRuntimeHolder is null!");
        }
    }

    /**
     * Unlike the other events, a null bean is rejected here and logged instead of being posted.
     */
    public void onItemDisplay(final ItemDisplayBean itemDisplayBean) {
        if (mRuntimeHolder != null && itemDisplayBean != null) {
            mRuntimeHolder.post(new Runnable() {
                @Override
                public void run() {
                    V8 v8 = mRuntimeHolder.getV8();
                    if (v8 == null || v8.isReleased()) {
                        return;
                    }

                    // This handler is looked up on the global item object, not as a global
                    // function. search and category are used the same way below.
                    V8Object item = v8.getObject("item");
                    if (item.contains(ON_ITEM_DISPLAY)
                            && V8.V8_FUNCTION == item.getType(ON_ITEM_DISPLAY)) {
                        V8Array params = new V8Array(v8);

                        // Keys mirror the bean getters one to one. For example, getCid() becomes
                        // option.cid.
                        V8Object option = new V8Object(v8);
                        option.add("pageName", itemDisplayBean.getPageName());
                        option.add("sourceId", itemDisplayBean.getSourceId());
                        option.add("cid", itemDisplayBean.getCid());
                        option.add("id", itemDisplayBean.getId());
                        option.add("type", itemDisplayBean.getType());
                        option.add("dpt", itemDisplayBean.getDpt());
                        option.add("total", itemDisplayBean.getTotal());

                        params.push(option);
                        item.executeFunction(ON_ITEM_DISPLAY, params);
                        params.release();
                    }
                }
            });
        } else {
            VelronoLog.d(TAG, "onItemDisplay: mRuntimeHolder is null "
                    + "or itemDisplayBean is null");
        }
    }

    /**
     * JS receives (sourceId, keyword) as two positional arguments on search.onKeywordChanged.
     */
    public void onKeywordChanged(String sourceId, String keyword) {
        if (mRuntimeHolder != null) {
            final String finalSourceId = Utils.nullToBlank(sourceId);
            final String finalKeyword = Utils.nullToBlank(keyword);
            mRuntimeHolder.post(new Runnable() {
                @Override
                public void run() {
                    V8 v8 = mRuntimeHolder.getV8();
                    if (v8 == null || v8.isReleased()) {
                        return;
                    }

                    V8Object search = v8.getObject("search");
                    if (search.contains(ON_KEYWORD_CHANGED)
                            && V8.V8_FUNCTION == search.getType(ON_KEYWORD_CHANGED)) {
                        V8Array params = new V8Array(v8);

                        params.push(finalSourceId);
                        params.push(finalKeyword);

                        search.executeFunction(ON_KEYWORD_CHANGED, params);
                        params.release();
                    }
                }
            });
        } else {
            VelronoLog.d(TAG, "onKeywordChanged: mRuntimeHolder is null!");
        }
    }

    /**
     * JS receives (cid) on category.onOpen.
     */
    public void onOpen(String cid) {
        if (mRuntimeHolder != null) {
            final String finalCid = Utils.nullToBlank(cid);
            mRuntimeHolder.post(new Runnable() {
                @Override
                public void run() {
                    V8 v8 = mRuntimeHolder.getV8();
                    if (v8 == null || v8.isReleased()) {
                        return;
                    }

                    V8Object category = v8.getObject("category");
                    if (category.contains(ON_OPEN)
                            && V8.V8_FUNCTION == category.getType(ON_OPEN)) {
                        V8Array params = new V8Array(v8);

                        params.push(finalCid);

                        category.executeFunction(ON_OPEN, params);
                        params.release();
                    }
                }
            });
        } else {
            VelronoLog.d(TAG, "onKeywordChanged: mRuntimeHolder is null!");
        }
    }

    /**
     * onUnload() is queued before the destroy message, so it runs first. If the script does not
     * define it, the error is caught and reported by the holder. After this, the holder reference
     * is null and every method here only logs.
     */
    public void destroy() {
        if (mRuntimeHolder != null) {
            mRuntimeHolder.executeScript("onUnload();");
            mRuntimeHolder.destroy();
            mRuntimeHolder = null;
        }
    }
}
