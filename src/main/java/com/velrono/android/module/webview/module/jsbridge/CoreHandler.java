/*
 * Routes requests from page JavaScript, sent through the "FLJSBridgeHandler" interface, to
 * per-module handlers. send parses the incoming string into a JsRequestBean and posts
 * dispatcherRequest to mHandler, so routing runs on the looper of the thread that built this
 * object. "register" and "pageUUID" are handled here. Register builds handlers on demand into
 * mHandlerMap and injects each module's script. A changed page UUID notifies the live handlers,
 * moves them into a soft-reference cache and empties the map. Any other action goes to its mapped
 * handler, whose ResponseBean is normalised and sent to the page callback.
 */
package com.velrono.android.module.webview.module.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.velrono.android.base.general.logger.VelronoLog;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.update.jsbridge.JsBridgeLoader;
import com.velrono.android.module.webview.interfaces.ITitleContract;
import com.velrono.android.module.webview.interfaces.IWebViewUI;
import com.velrono.android.module.webview.model.bean.JsCallbackBean;
import com.velrono.android.module.webview.model.bean.JsRequestBean;
import com.velrono.android.module.webview.model.bean.RegisterBean;
import com.velrono.android.module.webview.model.bean.ResponseBean;
import com.velrono.android.module.webview.model.bean.WebViewBean;
import com.velrono.browsercore.CompactWebView;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class CoreHandler extends BaseHandler {

    /**
     * Live handlers keyed by module name, which is also the action each one answers.
     * registerHandler fills it, and a page UUID change or onDestroy empties it.
     */
    private HashMap<String, BaseHandler> mHandlerMap = new HashMap<>(6);
    /**
     * Handlers set aside on a page UUID change, held softly so the GC may reclaim them.
     * getHandlerFromCache moves one back into mHandlerMap instead of building a new instance.
     */
    private HashMap<String, SoftReference<BaseHandler>> mCacheHandler = new HashMap<>(6);
    /**
     * Script text keyed by file path, held softly so the local file is read again only after the
     * GC clears an entry.
     */
    private HashMap<String, SoftReference<String>> mCacheJsContent = new HashMap<>(6);

    private IWebViewUI mIWebViewUI;
    private Activity mActivity;
    private WebViewBean mBean;

    /**
     * Built on the constructing thread, so that thread needs a Looper. send posts every parsed
     * request through it.
     */
    private Handler mHandler;
    /**
     * Last UUID reported by the page; it stays null until the first pageUUID request.
     */
    private String mPageUUid;

    public CoreHandler(Activity activity, IWebViewUI IWebViewUI) {
        this.mHandler = new Handler();
        this.mActivity = activity;
        this.mIWebViewUI = IWebViewUI;
    }

    /**
     * mBean is handed to WebViewFunctionControllerHandler when the "useInternalBrowser" handler is
     * built, so it must be set before that module registers.
     */
    public void setWebViewBean(WebViewBean bean) {
        this.mBean = bean;
    }

    /**
     * route dispatcherRequest to specific SubHandler
     * @param bean request bean, never be null
     */
    @Override
    protected void dispatcherRequest(@NonNull JsRequestBean bean) {
        // Intercepted actions send their own callbacks, so the bean handleRequest returns is not
        // used here. An action with no live handler is dropped without any callback.
        if (shouldInterceptRequest(bean)) {
            handleRequest(bean);
        } else if (mHandlerMap.containsKey(bean.getAction())) {
            // The handler's reply goes through handleResultCallback, which fills in defaults
            // before sending.
            ResponseBean resultBean = mHandlerMap.get(bean.getAction()).handleRequest(bean);
            handleResultCallback(resultBean, bean);
        }
    }

    private boolean shouldInterceptRequest(@NonNull JsRequestBean bean) {
        String action = bean.getAction();
        return "pageUUID".equals(action)
                || "register".equals(action);
    }

    private void handleResultCallback(ResponseBean responseBean, @NonNull JsRequestBean bean) {
        // A null or disabled bean means the handler already called back itself, as
        // GetTbLoginStatusHandler and SetGenderHandler do, so nothing more is sent.
        if (responseBean == null || !responseBean.isEnabled()) {
            return;
        }
        // The warning treats Integer.MIN_VALUE as a code the handler never set, and the code
        // becomes 1 before sending.
        if (responseBean.getCode() == Integer.MIN_VALUE) {
            VelronoLog.w("huaice", "js callback no code");
            responseBean.setCode(1);
        }
        // An empty message becomes "success" or "fail", depending on isSuccess.
        if (TextUtils.isEmpty(responseBean.getMsg())) {
            responseBean.setMsg(responseBean.isSuccess() ? "success" : "fail");
        }
        // cd is copied from the request, and the request's cb names the page function that
        // loadCallback calls.
        responseBean.setCd(bean.getCd());
        loadCallback(mIWebViewUI, bean.getCb(), responseBean);
    }

    @Override
    protected ResponseBean handleRequest(@NonNull JsRequestBean bean) {
        ResponseBean responseBean = new ResponseBean();
        // Only the two intercepted actions reach this method from dispatcherRequest.
        if ("register".equals(bean.getAction())) {
            dealRegisterModule(bean);
            responseBean.setCode(1);
        } else if ("pageUUID".equals(bean.getAction())) {
            dealPageUUid(bean.getData());
            responseBean.setCode(1);
        }

        // error not specific action
        responseBean.setCode(101);
        return responseBean;
    }

    /**
     * 处理注册模块请求
     */
    private void dealRegisterModule(@NonNull JsRequestBean bean) {
        // RegisterBean parses the payload. A parse failure throws HttpException and produces a
        // code 0 reply with a parse-failure message.
        String registerData = bean.getData();
        ResponseBean responseBean = new ResponseBean();

        try {
            RegisterBean registerBean = new RegisterBean(registerData);
            List<String> modulesList = registerBean.getModulesList();
            if (modulesList != null) {

                // record which script paths have already been injected
                HashSet<String> registeredSet = new HashSet<>();

                // The overall code is 1 if at least one module registered and 0 if all failed, and
                // each module gets its own 1 or 0 in the data. For example, ["a","b"] where only b
                // is known gives a:0, b:1 and code 1.
                boolean hasSucceed = false;
                for (String module : modulesList) {
                    boolean registerSuccess = registerModule(module, registeredSet);
                    // register module result
                    if (registerSuccess) {
                        responseBean.addData(module, 1);
                        hasSucceed = true;
                    } else {
                        responseBean.addData(module, 0);
                    }
                }
                responseBean.setCode(hasSucceed ? 1 : 0);
                responseBean.setCd(bean.getCd());
                responseBean.setMsg(hasSucceed ? "注册成功" : "注册失败");
            }
        } catch (HttpException e) {
            responseBean.setCode(0);
            responseBean.setCd(bean.getCd());
            responseBean.setMsg("注册内容解析失败");
        }
        // The reply goes straight to the page callback, not through handleResultCallback.
        loadCallback(mIWebViewUI, bean.getCb(), responseBean);
    }

    /**
     * lookup JS and register handler for given module, then inject the JS
     * @param module module name
     * @param registerSet registered JS script
     * @return register success or not
     */
    private boolean registerModule(String module, @NonNull HashSet<String> registerSet) {
        // The order matters. The script must be found before the handler is built, and it is
        // injected only after a handler exists, so a module missing either one leaves no script in
        // the page.
        if (TextUtils.isEmpty(module)) {
            return false;
        }
        HashMap<String, String> allJs = new HashMap<>();
        if (!lookupAllJs(module, allJs, registerSet)) {
            return false;
        }
        if (!registerHandler(module)) {
                return false;
        }
        // success lookup js, inject it
        injectionJs(allJs, registerSet);

        return true;
    }

    /**
     * lookup js with given module
     *
     * @param module    module name
     * @param allJs jsMap
     * @return lookup js result, false if nothing found
     */
    private boolean lookupAllJs(String module, @NonNull HashMap<String, String> allJs, @NonNull HashSet<String> registerSet) {

        // JsBridgeLoader maps a module name to a script file path. An empty path means the module
        // has no script, and registration fails.
        String path = JsBridgeLoader.getInstance().getScript(module);
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        // A path already injected during this register request counts as found but is not added to
        // allJs, so modules that share a script inject it only once.
        if (registerSet.contains(path)) {
            return true;
        }

        String content = readJsStringFromPath(path);
        if (TextUtils.isEmpty(content)) {
            return false;
        }

        // The content gets the javascript: URL scheme prefix so loadJs can run it as a URL load.
        allJs.put(path, "javascript:" + content);
        return true;
    }

    /**
     * 从文件读取 JS 内容
     * @param path 文件路径
     * @return content js 内容
     *
     */
    private String readJsStringFromPath(String path) {
        // A missing entry, a cleared soft reference and a cached empty string are all treated as a
        // miss, so the file is read again and the cache entry is replaced.
        String content = mCacheJsContent.get(path) == null ? null : mCacheJsContent.get(path).get();
        if (TextUtils.isEmpty(content)) {
            content = Utils.readContentFromLocal(path);
            mCacheJsContent.put(path, new SoftReference<>(content));
        }
        return content;
    }

    private boolean registerHandler(String module) {
        // Lookup order is the live map, then the soft cache, then a new instance. Only the module
        // names listed below can be built, and any other name returns false.
        if (!mHandlerMap.containsKey(module) && !getHandlerFromCache(module)) {
            if ("reloadWebView".equals(module)) {
                // Each constructor takes its own mix of mActivity, mIWebViewUI and mBean.
                mHandlerMap.put("reloadWebView", new RefreshHandler(mIWebViewUI));
            } else if ("customizeNavbar".equals(module)) {
                mHandlerMap.put("customizeNavbar", new InnerTitleHandler(mIWebViewUI));
            } else if ("captureOrders".equals(module)) {
                mHandlerMap.put("captureOrders", new CatchOrderCartHandler(mActivity, mIWebViewUI));
            } else if ("collectionOperation".equals(module)) {
                mHandlerMap.put("collectionOperation", new InnerFavHandler(mActivity, mIWebViewUI));
            } else if ("shopLoginState".equals(module)) {
               mHandlerMap.put("shopLoginState", new GetTbLoginStatusHandler(mIWebViewUI));
            } else if ("useInternalBrowser".equals(module)) {
                mHandlerMap.put("useInternalBrowser", new WebViewFunctionControllerHandler(mBean));
            } else if ("autoFillInfo".equals(module)) {
                mHandlerMap.put("autoFillInfo", new DeliverMessageHandler(mActivity));
            } else if ("inputtext".equals(module)) {
                mHandlerMap.put("inputtext", new InputBoxHandler(mIWebViewUI));
            } else if ("getPageInfo".equals(module)) {
                mHandlerMap.put("getPageInfo", new CrawlPageInfoHandler());
            } else if ("longPressEvent".equals(module)) {
                mHandlerMap.put("longPressEvent", new LongPressHandler(mActivity, mIWebViewUI));
            } else if ("getGender".equals(module)) {
                mHandlerMap.put("getGender", new GetGenderHandler(mIWebViewUI));
            } else if ("setGender".equals(module)) {
                mHandlerMap.put("setGender", new SetGenderHandler(mIWebViewUI));
            } else if ("clearCache".equals(module)) {
                mHandlerMap.put("clearCache", new ClearCacheHandler());
            } else if ("authorize".equals(module)) {
                mHandlerMap.put("authorize", new AuthorizeHandler(mIWebViewUI));
            } else if ("checkUpgrade".equals(module)) {
                mHandlerMap.put("checkUpgrade", new CheckUpdateHandler(mActivity, mIWebViewUI));
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * inject JS into pageUI
     * @param allJs        Js script，<Path, JsScript>
     * @param registerSet      regeirst set, used accumulation
     */
    private void injectionJs(@NonNull HashMap<String, String> allJs, @NonNull  HashSet<String> registerSet) {
        // Each path is added to registerSet as it is injected, which lets later modules in the
        // same request skip it.
        for (Map.Entry<String, String> entry : allJs.entrySet()) {
            registerSet.add(entry.getKey());
            loadJs(mIWebViewUI, entry.getValue());
        }
    }

    /**
     * JS 的 pageUUID 处理
     *
     * @param bridgeValues value
     */
    private void dealPageUUid(String bridgeValues) {
        // A payload that fails to parse is printed and ignored, and mPageUUid stays unchanged.
        try {
            JsCallbackBean jsCallbackBean = new JsCallbackBean(bridgeValues);
            String pageUUid = jsCallbackBean.getDataByFunctionName("pageUUID");
            // This acts only when the UI implements ITitleContract and the UUID is non-empty and
            // differs from the last one. The first UUID also counts as a change because mPageUUid
            // starts null.
            if (!TextUtils.isEmpty(pageUUid) && mIWebViewUI instanceof ITitleContract
                    && (mPageUUid == null || !mPageUUid.equals(pageUUid))) {
                mPageUUid = pageUUid;
                pageUUidChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 如果 pageUUid 改变，需要通知所有的 handler
     */
    private void pageUUidChanged() {
        // A synthetic request that goes only to handlers, never to the page.
        JsRequestBean jsRequestBean = new JsRequestBean();
        jsRequestBean.setAction("page_uuid_changed");

        for (Map.Entry<String, BaseHandler> entry : mHandlerMap.entrySet()) {
            // handleRequestFromCoreHandler lets each handler reset its page state; for example,
            // LongPressHandler removes its listener.
            entry.getValue().handleRequestFromCoreHandler(jsRequestBean);
            // 保存 handler，需要新建的时候，直接从 cache 里面读取
            mCacheHandler.put(entry.getKey(), new SoftReference<>(entry.getValue()));
        }
        // After this, the new page must register each module again, and registerHandler reuses the
        // cached instance if the GC has not reclaimed it.
        mHandlerMap.clear();
    }

    /**
     * get handler
     */
    private boolean getHandlerFromCache(String action) {
        // A restored handler is removed from the cache, so one instance is never both live and
        // cached.
        if (mCacheHandler.get(action) != null) {
            BaseHandler baseHandler = mCacheHandler.get(action).get();
            if (baseHandler != null) {
                mHandlerMap.put(action, baseHandler);
                mCacheHandler.remove(action);
                return true;
            }
        }
        return false;
    }

    /**
     * inject with JS interface
     *
     * @param webView CompactWebView
     */
    @Override
    public void addJavascriptInterface(CompactWebView webView) {
        // Page script reaches the bridge by calling FLJSBridgeHandler.send with a string.
        webView.addJavascriptInterface(new JsBridgeCallbackInterface(), "FLJSBridgeHandler");
    }

    /**
     * True only while "reloadWebView" is registered for the current page UUID.
     */
    public boolean hasRegisterReloadFunction() {
        return mHandlerMap.containsKey("reloadWebView");
    }

    @Override
    public void onDestroy() {
        // Only live handlers receive onDestroy; cached ones are simply dropped.
        for (Map.Entry<String, BaseHandler> entry : mHandlerMap.entrySet()) {
            entry.getValue().onDestroy();
        }
        mHandlerMap.clear();
        mCacheHandler.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only live handlers in mHandlerMap get activity results; cached ones do not.
        for (BaseHandler handler:mHandlerMap.values()){
            if (handler != null) {
                handler.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Carries both the platform and the xwalk JavascriptInterface annotations, so send is exposed
     * on either engine.
     */
    private final class JsBridgeCallbackInterface {
        @JavascriptInterface
        @org.xwalk.core.JavascriptInterface
        public void send(final String bridgeValues) {
            // Bridge calls arrive off the main thread, so parsing happens here and dispatching is
            // posted to mHandler. A payload that fails to parse is only logged, and no callback is
            // sent.
            try {
                final JsRequestBean bridgeBean = new JsRequestBean(bridgeValues);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatcherRequest(bridgeBean);
                    }
                });
            } catch (HttpException e) {
                VelronoLog.e("jsBridge", "jsBridge error:", e);
            }
        }
    }
}
