package com.velrono.android.module.jsbridge;

import android.text.TextUtils;

import com.velrono.android.base.general.util.FileUtil;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.jsbridge.bean.ItemDisplayBean;
import com.velrono.android.module.jsbridge.bean.KeywordSearchBean;
import com.velrono.android.module.jsbridge.operationobserver.CouponCategoryOpen;
import com.velrono.android.module.jsbridge.operationobserver.CouponItemDisplay;
import com.velrono.android.module.jsbridge.operationobserver.CouponKeywordSearch;
import com.velrono.android.module.jsbridge.operationobserver.OperationObserver;
import com.velrono.android.module.update.jsbridge.JsCoreLoader;
import com.velrono.android.module.update.jsbridge.ScriptProvider;

import java.util.HashMap;

/**
 * Runs the background JS core: whenever JsCoreLoader hands over a (new) set of core scripts, a
 * fresh JSRuntime runs them, and the app's operations (item shown, keyword searched, category
 * opened) are passed on to it. start() is called once at program start.
 */
public class JSRuntimeManager {

    private static final String TAG = "JSRuntimeManager";

    private static JSRuntimeManager sInstance;

    private JSRuntime mRuntime;
    private boolean mStarted;

    public static synchronized JSRuntimeManager getInstance() {
        if (sInstance == null) {
            sInstance = new JSRuntimeManager();
        }
        return sInstance;
    }

    public synchronized void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        CouponItemDisplay.getInstance().addListener(new OperationObserver.OnOperationListener<ItemDisplayBean>() {
            @Override
            public void onTrigger(ItemDisplayBean param) {
                JSRuntime runtime = mRuntime;
                if (runtime != null) {
                    runtime.onItemDisplay(param);
                }
            }
        });
        CouponKeywordSearch.getInstance().addListener(new OperationObserver.OnOperationListener<KeywordSearchBean>() {
            @Override
            public void onTrigger(KeywordSearchBean param) {
                JSRuntime runtime = mRuntime;
                if (runtime != null && param != null) {
                    runtime.onKeywordChanged(param.getSourId(), param.getKeyword());
                }
            }
        });
        CouponCategoryOpen.getInstance().addListener(new OperationObserver.OnOperationListener<String>() {
            @Override
            public void onTrigger(String param) {
                JSRuntime runtime = mRuntime;
                if (runtime != null) {
                    runtime.onOpen(param);
                }
            }
        });
        ScriptProvider provider = JsCoreLoader.getInstance();
        provider.addListener(new ScriptProvider.ContentListener() {
            @Override
            public void onContentChanged(HashMap<String, String> result) {
                runScripts(result);
            }
        });
        provider.setEnabled(true);
    }

    private synchronized void runScripts(HashMap<String, String> scripts) {
        if (mRuntime != null) {
            mRuntime.destroy();
            mRuntime = null;
        }
        if (scripts == null || scripts.isEmpty()) {
            return;
        }
        JSRuntime runtime = new JSRuntime();
        for (String path : scripts.values()) {
            String content = FileUtil.readStringFromFile(path);
            if (TextUtils.isEmpty(content)) {
                VelronoLog.d(TAG, "empty core script " + path);
                continue;
            }
            runtime.executeScript(content);
        }
        mRuntime = runtime;
    }

    public synchronized JSRuntime getRuntime() {
        return mRuntime;
    }
}
