/*
 * Connects web pages shown in the app's WebViews to the Alibaba Baichuan trade SDK. A page passes
 * a URL whose query holds an item ID, the names of JavaScript callbacks and, for affiliate opens,
 * encrypted affiliate fields. The manager then opens an item detail, the cart or an H5 page
 * through AlibcTrade. For affiliate opens, BCParam.Builder parses the query, and goShop fills in a
 * missing union ID from the server before internalShowPage or internalShowTaokeItemDetailByItemId
 * build the affiliate parameters. invokeBCClient runs SDK login first when needed, and
 * alibcTradeShow picks how to open from whether the shopping app can be opened and from server
 * config. Results go back to the page as JavaScript calls, to an optional listener, to a local
 * broadcast and to analytics.
 */
package com.velrono.android.basicarc.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.trade.biz.alipay.AliPayResult;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.system.AppRunningInfoStatus;
import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.base.general.util.Parameters;
import com.velrono.android.base.model.storage.preference.VelronoPreference;
import com.velrono.android.basicarc.constants.Const;
import com.velrono.android.basicarc.model.GetResourceHelper;
import com.velrono.android.basicarc.model.bean.ConfigTaobao;
import com.velrono.android.basicarc.model.bean.PageProperty;
import com.velrono.android.basicarc.model.bean.TaobaoKey;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.util.DES;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.UrlUtils;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.WebUtils;
import com.velrono.android.basicarc.util.ifanli.IfanliUtils;
import com.velrono.android.module.layer.jumplayer.JumpLayerManager;
import com.velrono.android.module.receiver.BaseBroadCastReceiver;
import com.velrono.android.module.webview.interfaces.UrlHttpListener;
import com.velrono.android.module.webview.model.bean.GoshopResponse;
import com.velrono.android.module.webview.model.bean.UrlBean;
import com.velrono.android.module.webview.task.GoshopTask;
import com.velrono.android.module.webview.util.UrlBusiness;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AlibabaSDKManager {

    public static final String TAG = AlibabaSDKManager.class.getSimpleName();

    /**
     * Holds the application context taken in the constructor, not the context the caller passed,
     * so the singleton does not pin an Activity for the life of the process.
     */
    private Context mContext;

    /**
     * The one instance built by createInstance. Apart from registering the logout receiver, every
     * public entry point is static and works without it.
     */
    @SuppressLint("StaticFieldLeak")
    private static AlibabaSDKManager instance;

    private JumpLayerManager mJumpLayerManager;

    /**
     * Default affiliate PIDs that BCParam.Builder uses when the URL has no pid; the "budou" flag
     * selects this one. Both defaults have four underscore-separated segments, so the zone-id
     * fallback (fourth segment after split("_")) finds a value for either.
     */
    private static final String PID_BUDOU = "mm_00000000_0_0";
    public static final String PID_VELRONO = "mm_00000000_00000000_00000000000";

    private static final String BAICHUAN_H5_VIEW = "baichuanH5";
    /**
     * viewType query value that makes BCParam use OpenType.Native; any other value, or none, gives
     * OpenType.Auto.
     */
    private static final String TAOBAO_NATIVE_VIEW = "taobaoNative";

    /**
     * Goes into the "type" field of the track_event analytics that tagPropertyEvent sends after a
     * goshop reply.
     */
    private static final String TAG_ALI_PROPERTY_TYPE = "goshop";

    /** callback */
    public static final String CB = "cb";
    public static final String SPLIT_TAB = "TAB";
    public static final String SPLIT_DOT = ",";


    /**
     * On each local ACTION_LOGOUT_SUCCESS broadcast it also logs out of the SDK session, so an app
     * logout does not leave the shopping login active. The SDK outcome is ignored.
     */
    private BroadcastReceiver mLogoutReceiver = new BaseBroadCastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            AlibabaSDKManager.logout(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int loginResult, String openId, String userNick) {

                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
        }
    };


    /**
     * Builds the instance on the first call and returns the same object on later calls. Those
     * later calls ignore their context argument, so which context wins depends on who calls first.
     */
    public static AlibabaSDKManager createInstance(Context context) {
        if (instance == null) {
            synchronized (AlibabaSDKManager.class) {
                instance = new AlibabaSDKManager(context);
            }
        }
        return instance;
    }

    /**
     * Private so that the logout receiver is registered only when the single instance is created.
     */
    private AlibabaSDKManager(Context context) {
        mContext = context.getApplicationContext();
        registLogoutReceiver();
    }

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent inside this process with
     * ACTION_LOGOUT_SUCCESS reach mLogoutReceiver.
     */
    private void registLogoutReceiver(){
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Const.ACTION_LOGOUT_SUCCESS);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mLogoutReceiver, intentFilter);
    }

    /**
     * Reports the SDK's own login state, not the app's OAuth state. invokeBCClient uses it to
     * decide whether login must run before a trade page opens.
     */
    public static boolean checklogin() {
        return AlibcLogin.getInstance().isLogin();
    }

    /**
     * Records the app status before leaving for the shopping login, then on a new thread sets the
     * "jump_taobao_app" flag, logs a ui_show_event and starts SDK login. Both outcomes remove the
     * flag again, so it stays set only while a login is pending. callBack may be null, in which
     * case the outcome is only logged.
     */
    public static void showLogin(final AlibcLoginCallback callBack) {
        // Runs on the caller's thread before the worker starts, so it always comes before the
        // afterOpenTaoBao(1) call made inside the thread.
        AppRunningInfoStatus.defaultStatusObj().beforeOpenTaoBao();
        new Thread() {
            @Override
            public void run() {
                super.run();

                VelronoPreference.saveBoolean(VelronoApplication.instance, "jump_taobao_app", true);
                AppRunningInfoStatus.defaultStatusObj().afterOpenTaoBao(1);

                Map<String, String> map = new HashMap<String, String>();
                map.put("AlibabaSDKManager", "showLogin Thread run()");
                UserActLogCenter.onEvent(VelronoApplication.instance, "ui_show_event", map);

                // The wrapper callback clears the flag and logs before forwarding, so the caller's
                // callback sees the preference already removed.
                AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int loginResult, String openId, String userNick) {
                        VelronoPreference.remove(VelronoApplication.instance, "jump_taobao_app");

                        Map<String, String> map = new HashMap<String, String>();
                        map.put("AlibabaSDKManager", "showLogin ===> onSuccess");
                        UserActLogCenter.onEvent(VelronoApplication.instance, "ui_show_event", map);
                        if (callBack != null) {
                            callBack.onSuccess(loginResult, openId, userNick);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        VelronoPreference.remove(VelronoApplication.instance, "jump_taobao_app");

                        Map<String, String> map = new HashMap<String, String>();
                        map.put("AlibabaSDKManager", "showLogin ===> onFailure");
                        UserActLogCenter.onEvent(VelronoApplication.instance, "ui_show_event", map);
                        if (callBack != null) {
                            callBack.onFailure(code, msg);
                        }
                    }
                });
            }
        }.start();
    }

    public static void logout(AlibcLoginCallback callback) {
        AlibcLogin.getInstance().logout(callback);
    }

    /**
     * 加入购物车
     * @param webview
     * @param webViewClient
     * @param webChromeClient
     * @param activity
     * @param url
     */
    public static void addItem2Cart(WebView webview, WebViewClient webViewClient, WebChromeClient webChromeClient,
            Activity activity, String url) {

        // An empty or null URL returns with no SDK call and no JavaScript callback, so the page
        // hears nothing back.
        if (TextUtils.isEmpty(url))
            return;

        // The query supplies the page title, the item ID and the names of the page's success (scb)
        // and failure (fcb) JavaScript functions, e.g. "?itemId=123&title=T&scb=onOk&fcb=onFail".
        Parameters params = UrlUtils.getParamsFromUrl(url);
        String title = params.getParameter("title");
        String itemId = params.getParameter("itemId");
        final String scb = params.getParameter("scb");
        final String fcb = params.getParameter("fcb");
        AlibcDetailPage page = new AlibcDetailPage(itemId);
        final AlibcShowParams showParams = new AlibcShowParams();
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        showParams.setBackUrl("alisdk://");
        showParams.setOpenType(OpenType.Auto);
        showParams.setTitle(title);

        // Opens the item with biz code "detail" and without affiliate params or extra map, so this
        // path earns no affiliate credit.
        AlibcTrade.openByBizCode(activity, page, webview, webViewClient, webChromeClient, "detail", showParams, null, null
                , new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        if (!TextUtils.isEmpty(scb)) {
                            String resultStr = buildTradeResultStr(alibcTradeResult);
                            // Calls the page's success function with the JSON result, e.g. scb
                            // "onOk" and two paid orders give javascript:(function()
                            // {onOk({"paySuccessOrders":"11,22"})})(). When buildTradeResultStr
                            // returns "", the call becomes onOk().
                            String js = "javascript:(function() {" + scb + "(" + resultStr + ")})()";
                            if (webview != null) {
                                WebUtils.loadJs(webview, js);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(fcb)) {
                            // Passes the numeric SDK code as-is and the message through
                            // Utils.generateJsParamStr, so the page function receives (code,
                            // message). Nothing runs when fcb is absent or the WebView is null.
                            String js = "javascript:(function() {" + fcb + "(" + code + ","+ Utils.generateJsParamStr(msg) + ")})()";
                            if (webview != null) {
                                WebUtils.loadJs(webview, js);
                            }
                        }
                    }
                });
    }

    /**
     * 加入淘客商品到购物车
     * @param webview
     * @param webViewClient
     * @param webChromeClient
     * @param activity
     * @param url
     */
    public static void addTaoKeItem2Cart(WebView webview, WebViewClient webViewClient, WebChromeClient webChromeClient,
            Activity activity, String url) {

        if (TextUtils.isEmpty(url))
            return;

        // Same flow as addItem2Cart, but it also reads "taokepid" and "taokeunionid" and passes
        // them, without decoding, as affiliate params.
        Parameters params = UrlUtils.getParamsFromUrl(url);
        String title = params.getParameter("title");
        String itemId = params.getParameter("itemId");
        final String scb = params.getParameter("scb");
        final String fcb = params.getParameter("fcb");
        AlibcDetailPage page = new AlibcDetailPage(itemId);
        final AlibcShowParams showParams = new AlibcShowParams();
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        showParams.setBackUrl("alisdk://");
        showParams.setOpenType(OpenType.Auto);
        showParams.setTitle(title);

        String taokePid = params.getParameter("taokepid");
        String taokeUnionId = params.getParameter("taokeunionid");
        // Unlike the BCParam paths, this call sets no adzone id and no taokeAppkey extra; only pid
        // and union ID reach AlibcTaokeParams.
        AlibcTrade.openByBizCode(activity, page, webview, webViewClient, webChromeClient, "detail", showParams,
                new AlibcTaokeParams(taokePid, taokeUnionId, null), null
                , new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        if (!TextUtils.isEmpty(scb)) {
                            String resultStr = buildTradeResultStr(alibcTradeResult);
                            String js = "javascript:(function() {" + scb + "(" + resultStr + ")})()";
                            if (webview != null) {
                                WebUtils.loadJs(webview, js);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(fcb)) {
                            String js = "javascript:(function() {" + fcb + "(" + code + ","+ Utils.generateJsParamStr(msg) + ")})()";
                            if (webview != null) {
                                WebUtils.loadJs(webview, js);
                            }
                        }
                    }
                });
    }

    /**
     * 展示商品详情
     * @param webview
     * @param webViewClient
     * @param webChromeClient
     * @param activity
     * @param url
     */
    public static void showItemDetail(WebView webview, WebViewClient webViewClient, WebChromeClient webChromeClient,
            Activity activity, String url) {

        // Like addItem2Cart but without a title, so the SDK page uses its own heading.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Parameters params = UrlUtils.getParamsFromUrl(url);
        String itemId = params.getParameter("itemId");
        final String scb = params.getParameter("scb");
        final String fcb = params.getParameter("fcb");
        AlibcDetailPage page = new AlibcDetailPage(itemId);
        final AlibcShowParams showParams = new AlibcShowParams();
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        showParams.setBackUrl("alisdk://");
        showParams.setOpenType(OpenType.Auto);
        AlibcTrade.openByBizCode(activity, page, webview, webViewClient, webChromeClient, "detail", showParams, null, null
                , new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        if (!TextUtils.isEmpty(scb)) {
                            String resultStr = buildTradeResultStr(alibcTradeResult);
                            String js = "javascript:(function() {" + scb + "(" + resultStr + ")})()";
                            if (webview != null) {
                                WebUtils.loadJs(webview, js);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(fcb)) {
                            String js = "javascript:(function() {" + fcb + "(" + code + ","+ Utils.generateJsParamStr(msg) + ")})()";
                            if (webview != null) {
                                WebUtils.loadJs(webview, js);
                            }
                        }
                    }
                });
    }


    /**
     * 显示淘客商品详情
     * @param webview
     * @param webViewClient
     * @param webChromeClient
     * @param activity
     * @param url
     * @param listener
     */
    public static void showTaokeItemDetailByItemId(WebView webview, WebViewClient webViewClient
            , WebChromeClient webChromeClient, Activity activity, String url, EVokeResultListener listener) {

        // An empty URL returns without calling the listener, so callers cannot rely on getting
        // exactly one onResult.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Logs bc_show_detail with the full incoming URL before any parsing, so the event fires
        // even when parsing later fails.
        Map<String, String> map = new HashMap<>();
        map.put("url", url);
        UserActLogCenter.onEvent(activity, "bc_show_detail", map);

        Parameters parameters = UrlUtils.getParamsFromUrl(url);
        // build returns null only when the parsed Parameters object is null. In that case the
        // method returns without calling the listener.
        BCParam bcParam = new BCParam.Builder().build(parameters);
        if (bcParam == null){
            return;
        }
        bcParam.setResultListener(listener);
        // Without a unionId in the URL, the server is asked first through goShop using the item
        // ID, lc and sid (sid defaults to 712). With one, the affiliate data in the URL is used
        // directly.
        if (TextUtils.isEmpty(bcParam.getUnid())) {
            goShop(activity, null, bcParam.getItemId(), bcParam.getLc(), bcParam.getSid(), new InnerGoShopListener() {
                @Override
                public void onSuccess(String sdk, String outcode, long pid, String goshop, String adId
                        , String zoneId , String appKey , String trackingId) {
                    // A null outcode is routed to this listener's own onException, which reports
                    // RESULT_CODE_ERROR. An empty string is not null and passes this check.
                    if (outcode == null){
                        onException(-1, "");
                        return;
                    }
                    // Server values override URL values only when non-empty, and the item ID only
                    // when the returned pid is above zero; otherwise the Builder's values stay.
                    bcParam.setUnid(outcode);
                    if (!TextUtils.isEmpty(adId)){
                        bcParam.setPid(adId);
                    }
                    if (!TextUtils.isEmpty(goshop)){
                        bcParam.setGoshop(goshop);
                    }
                    if (pid > 0){
                        bcParam.setItemId(pid);
                    }
                    if (!TextUtils.isEmpty(zoneId)){
                        bcParam.setZoneid(zoneId);
                    }
                    if (!TextUtils.isEmpty(appKey)){
                        bcParam.setAppkey(appKey);
                    }
                    if (!TextUtils.isEmpty(trackingId)){
                        bcParam.setTrackingid(trackingId);
                    }
                    // A non-empty sdk value from the server becomes the URL to open, so the
                    // request switches to a page open even though an item detail was asked for.
                    if (!TextUtils.isEmpty(sdk)){
                        bcParam.setUrl(sdk);
                        internalShowPage(webview, webViewClient, webChromeClient, activity, bcParam);
                    } else {
                        internalShowTaokeItemDetailByItemId(webview, webViewClient, webChromeClient, activity, bcParam);
                    }
                }

                // Covers the "nologin" case from goShop (code 0), network errors and the
                // null-outcode case above. The listener gets RESULT_CODE_ERROR in every one of
                // them.
                @Override
                public void onException(int code, String message) {
                    cancelJumpLayer();
                    if (bcParam.getResultListener() != null) {
                        bcParam.getResultListener().onResult(EVokeResultListener.RESULT_CODE_ERROR);
                    }
                }
            });
        } else {
            internalShowTaokeItemDetailByItemId(webview, webViewClient, webChromeClient, activity, bcParam);
        }
    }

    /**
     * Opens one item with affiliate credit. The union ID comes from BCParam; the app key falls
     * back from BCParam to the stored primary key and then to the configured app ID; the ad zone
     * comes from BCParam or else from the pid.
     */
    private static void internalShowTaokeItemDetailByItemId(WebView webview, WebViewClient webViewClient
            , WebChromeClient webChromeClient, Activity activity, @NonNull BCParam bcParam) {
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams(bcParam.getPid(), bcParam.getUnid(), null);
        alibcTaokeParams.extraParams = new HashMap<>();
        if (!TextUtils.isEmpty(bcParam.getAppkey())) {
            alibcTaokeParams.extraParams.put("taokeAppkey", bcParam.getAppkey());
        } else {
            TaobaoKey taobaoPrimaryKey = VelronoPerference.getTaobaoPrimaryKey(VelronoApplication.instance);
            // Uses the stored primary key when preferences hold one, otherwise the built-in
            // configuration app ID.
            String taokeAppkey = taobaoPrimaryKey != null ? taobaoPrimaryKey.key : VelronoConfig.TAOBAO_APP_ID;
            alibcTaokeParams.extraParams.put("taokeAppkey", taokeAppkey);
        }
        if (!TextUtils.isEmpty(bcParam.getZoneid())) {
            alibcTaokeParams.setAdzoneid(bcParam.getZoneid());
        } else {
            // Fallback ad zone: the fourth underscore-separated segment of pid. For example, pid
            // "mm_1_2_3" splits to [mm, 1, 2, 3] and gives zone "3". With fewer than four
            // segments, or an empty fourth, the zone stays unset and only an error is logged.
            String pid = bcParam.getPid();
            String[] pids = pid.split("_");
            if (pids.length >= 4 && !TextUtils.isEmpty(pids[3])) {
                alibcTaokeParams.setAdzoneid(pids[3]);
            } else {
                VelronoLog.e(TAG, "Pid Is Error! Please check it!");
            }
        }
        // The union ID also travels as "isv_code" in the extra map handed to the SDK with the open
        // call.
        HashMap<String, String> exParams = new HashMap<>();
        exParams.put("isv_code", bcParam.getUnid());

        AlibcShowParams showParams = new AlibcShowParams();
        // Item opens honour viewType (Native or Auto); internalShowPage always uses Auto.
        showParams.setOpenType(bcParam.getViewType());
        // The page is built from the numeric item ID, which is 0 when neither the itemId nor the
        // goshop URL yielded a parseable number.
        AlibcDetailPage page = new AlibcDetailPage(String.valueOf(bcParam.getItemId()));
        BCShowData data = new BCShowData(page);

        // Debug output only. It recomputes the zone the same way but changes nothing that is
        // passed to the SDK.
        VelronoLog.d("BCSDK", "Pid: " + bcParam.getPid());
        VelronoLog.d("BCSDK", "UnionId:" + bcParam.getUnid());
        VelronoLog.d("BCSDK", "SubPid: " + "null");
        if (!TextUtils.isEmpty(bcParam.getAppkey())) {
            VelronoLog.d("BCSDK", "taokeAppkey:" + bcParam.getAppkey());
        } else {
            VelronoLog.d("BCSDK", "taokeAppkey:" + VelronoConfig.TAOBAO_APP_ID);
        }
        if (!TextUtils.isEmpty(bcParam.getZoneid())) {
            VelronoLog.d("BCSDK", "adzoneid:" + bcParam.getZoneid());
        } else {
            String pid = bcParam.getPid();
            String[] pids = pid.split("_");
            if (pids.length >= 4 && !TextUtils.isEmpty(pids[3])) {
                VelronoLog.d("BCSDK", "adzoneid:" + pids[3]);
            } else {
                VelronoLog.e(TAG, "Pid Is Error! Please check it!");
            }
        }
        VelronoLog.d("BCSDK", "isv_code:" + exParams.toString());
        VelronoLog.d("BCSDK", "AlibcBasePage ItemId:" + bcParam.getItemId());

        // Both branches reach invokeBCClient with the same arguments, because showJumpLayer
        // forwards directly to it.
        if (TextUtils.isEmpty(bcParam.getGoshop())){
            invokeBCClient(webview, webViewClient, webChromeClient, activity, showParams, alibcTaokeParams
                    , data, exParams, bcParam, TYPE_SHOW_ITEM);
        } else {
            showJumpLayer(webview, webViewClient, webChromeClient, activity, bcParam, showParams
                    , alibcTaokeParams, exParams, data, TYPE_SHOW_ITEM);
        }
    }

    /**
     * Asks the server, through a goshop request, for the affiliate data of one item or URL and
     * hands the parsed reply to listener. It stops early with code 0 and "nologin" when the app
     * user's OAuth is not valid.
     */
    private static void goShop(final Context context, String url, long pid, String lc, final int sid,
                               final InnerGoShopListener listener) {

        if (!Utils.isUserOAuthValid()) {
            if (listener != null){
                listener.onException(0, "nologin");
            }
            return;
        }
        String tUrl = url;
        if (TextUtils.isEmpty(url)) {
            tUrl = "http://h5.m.taobao.com/awp/core/detail.htm?id=" + pid;
        }
        UrlBean urlBean = new UrlBean();
        // The sid travels as the request id; callers pass BCParam.getSid(), so it is 712 unless
        // the URL set another value.
        urlBean.setId(String.valueOf(sid));
        urlBean.setUrl(tUrl);
        urlBean.setPid(pid);
        urlBean.setLcOutside(lc);
        if (Utils.isUserOAuthValid()) {
            // Attaches the main user ID and the current user's sub ID so the server can tie the
            // request to the signed-in account.
            urlBean.setUid(GetResourceHelper.getMainUserId());
            urlBean.setSubUserId(""+VelronoApplication.userAuthdata.id);
        }
        // Only BaseSherlockActivity contexts carry a page property. Its UUID is sent as guid, and
        // the same property is tagged again when the reply arrives.
        if (context instanceof BaseSherlockActivity) {
            urlBean.setGuid(((BaseSherlockActivity) context).pageProperty.getUuid());
        }
        String goshop;
        // An existing goshop URL is only completed with the UrlBean fields. Any other URL is
        // wrapped into a new goshop URL, with "&pid=123" appended when pid is 123 and nothing
        // appended when pid is 0.
        if (WebUtils.isGoshop(urlBean.getUrl())) {
            goshop = UrlBusiness.completeGoshop(urlBean);
        } else {
            goshop = UrlBusiness.buildGoshop(urlBean) + (pid > 0 ? "&pid=" + pid : "");
        }
        // Final copy for the anonymous listener. It is returned as the goshop argument, and
        // callers store it in BCParam when it is non-empty.
        final String fGoshop = goshop;
        UrlHttpListener<GoshopResponse> httpListener = new UrlHttpListener<GoshopResponse>() {

            @Override
            public void onSuccess(GoshopResponse response) {
                // A null response is treated like a request error with code -1, so the caller's
                // failure path runs.
                if (response == null){
                    onException(-1, "");
                    return;
                }

                String trackingId = response.getTrackingId();

                if (context instanceof BaseSherlockActivity) {
                    // Sends a track_event for the page, adding trackingid only when the response
                    // carries a non-empty one.
                    tagPropertyEvent(context, ((BaseSherlockActivity) context).pageProperty, TextUtils.isEmpty(trackingId) ? null : trackingId);
                }
                if (listener != null) {
                    String unid = response.getOutcode();
                    String zoneId = response.getZoneId();
                    String appKey = response.getAppKey();
                    String replace = response.getTrackingId();

                    // The returned pid is converted to a long; callers only apply it when it is
                    // above zero.
                    long innerPid = Utils.getSafeLong(response.getPid());
                    String sdk = response.getSdk();
                    // 如果outcode为空，从location中解析出unid
                    if (TextUtils.isEmpty(unid)) {
                        String location = response.getLocation();
                        if (!TextUtils.isEmpty(location)) {
                            // Example: location "...?unid=abc" gives unid "abc". If location is
                            // empty, or has no unid, the value from getOutcode is passed on
                            // unchanged.
                            Parameters params = UrlUtils.getParamsFromUrl(location);
                            if (params != null) {
                                unid = params.getParameter("unid");
                            }
                        }
                    }
                    // The sdk value goes into the listener's first parameter, which is named url
                    // in InnerGoShopListener.
                    listener.onSuccess(sdk, unid, innerPid, fGoshop, response.getAdId(), zoneId , appKey , replace);
                }
            }

            @Override
            public void onException(int errcode, String errdesc) {
                if (listener != null){
                    listener.onException(errcode, errdesc);
                }
            }
        };

        // The request runs through GoshopTask; the reply arrives later in httpListener, so goShop
        // returns before any outcome is known.
        GoshopTask task = new GoshopTask(context, goshop);
        task.setListener(httpListener);
        task.execute2();
    }

    /**
     * Logs one track_event with the page UUID, the fixed "goshop" type and, when replace is not
     * null, the tracking id.
     */
    private static void tagPropertyEvent(Context context, PageProperty pageProperty, String replace) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("uuid", pageProperty.getUuid());
        map.put("type", TAG_ALI_PROPERTY_TYPE);
        if (replace != null) {
            map.put("trackingid", replace);
        }
        UserActLogCenter.onEvent(context, "track_event", map);
    }


    /**
     * 显示我的购物车
     * @param webview
     * @param webViewClient
     * @param webChromeClient
     * @param activity
     * @param url
     */
    public static void showCart(WebView webview, WebViewClient webViewClient, WebChromeClient webChromeClient,
            Activity activity, String url) {
        // An empty URL returns silently; only scb and fcb are read from the query, since the cart
        // needs no item.
        if (TextUtils.isEmpty(url))
            return;


        Parameters params = UrlUtils.getParamsFromUrl(url);
        final String scb = params.getParameter("scb"); // 成功后执行的callback的方法
        final String fcb = params.getParameter("fcb"); // 失败后执行的callback的方法
        final AlibcShowParams showParams = new AlibcShowParams();
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        showParams.setBackUrl("alisdk://");
        showParams.setOpenType(OpenType.Auto);

        // Opens the user's cart with biz code "cart" and no affiliate params. The SDK callbacks
        // are turned into page JavaScript calls just as in the item methods.
        AlibcTrade.openByBizCode(activity, new AlibcMyCartsPage(), webview, webViewClient, webChromeClient, "cart",
                showParams, null, null , new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        if (!TextUtils.isEmpty(scb)) {
                            String resultStr = buildTradeResultStr(alibcTradeResult);
                            String js = "javascript:(function() {" + scb + "(" + resultStr + ")})()";
                            if (webview != null) {
                                WebUtils.loadJs(webview, js);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(fcb)) {
                            String js = "javascript:(function() {" + fcb + "(" + code + ","+ Utils.generateJsParamStr(msg) + ")})()";
                            if (webview != null) {
                                WebUtils.loadJs(webview, js);
                            }
                        }
                    }
                });
    }

    /**
     * Tags passed down to alibcTradeShow so it logs the page-style or the item-style bc_show
     * event.
     */
    private static final int TYPE_SHOW_PAGE = 0x01;
    private static final int TYPE_SHOW_ITEM = 0x02;


    /**
     * Mutable state for a single affiliate open. Builder fills it from the page URL, the goShop
     * reply may overwrite fields, and the show methods, login and trade callbacks and analytics
     * then read it. One BCParam is shared by reference along that chain.
     */
    private static class BCParam {

        private OpenType viewType;
        private long itemId;
        private String originUrl;
        private String itemType;
        private String url;
        private String unid;
        private String pid;
        private String zoneid;
        private String appkey;
        private String lc;
        private String source;
        private int sid;
        private String scb;
        private String fcb;
        private String goshop;
        private EVokeResultListener resultListener;

        public void setZoneid(String zoneid) {
            this.zoneid = zoneid;
        }

        public String getZoneid() {
            return zoneid;
        }

        public void setAppkey(String appkey) {
            this.appkey = appkey;
        }

        public String getAppkey() {
            return appkey;
        }

        public void setTrackingid(String trackingid) {
            this.trackingid = trackingid;
        }

        public String getTrackingid() {
            return trackingid;
        }

        /**
         * Set only from a goShop reply and read only by the analytics events, so it is null when
         * the URL already carried a union ID.
         */
        private String trackingid;

        public EVokeResultListener getResultListener() {
            return resultListener;
        }

        public void setResultListener(EVokeResultListener resultListener) {
            this.resultListener = resultListener;
        }

        public void setItemId(long itemId) {
            this.itemId = itemId;
        }

        public void setUnid(String unid) {
            this.unid = unid;
        }

        public String getSource() {
            return source;
        }

        public String getItemType() {
            return itemType;
        }

        public long getItemId() {
            return itemId;
        }

        public String getUnid() {
            return unid;
        }

        public OpenType getViewType() {
            return viewType;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getLc() {
            return lc;
        }

        public String getScb() {
            return scb;
        }

        public String getFcb() {
            return fcb;
        }

        /**
         * A sid of 0 means the query had none or it did not parse as an int; the default 712 is
         * then stored and returned.
         */
        public int getSid() {
            if (sid == 0) {
                sid = 712;
            }
            return sid;
        }

        public void setGoshop(String goshop) {
            this.goshop = goshop;
        }

        public String getGoshop() {
            return goshop;
        }

        /**
         * Single-use: each Builder holds one BCParam, and build fills and returns that same
         * object.
         */
        public static class Builder {

            BCParam param;

            public Builder() {
                param = new BCParam();
            }

            /**
             * Returns null only for null input. Number-parse failures are printed and leave itemId
             * at 0, and a missing sid leaves it at 0.
             */
            public BCParam build(Parameters parameters) {

                if (parameters == null) {
                    return null;
                }

                param.itemType = parameters.getParameter("itemType");
                param.goshop = parameters.getParameter("goshop");
                String itemId = parameters.getParameter("itemId");
                if (!TextUtils.isEmpty(itemId)) {
                    try {
                        param.itemId = Long.parseLong(itemId);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    // With no itemId, the item ID is read from the pid parameter of the goshop
                    // URL, e.g. goshop "...?pid=555" gives itemId 555.
                    if (!TextUtils.isEmpty(param.goshop)) {
                        String inners = UrlUtils.getParamsFromUrl(param.goshop).getParameter("pid");
                        if (!TextUtils.isEmpty(inners)) {
                            try {
                                param.itemId = Long.parseLong(inners);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // originUrl keeps the URL from the query, while url may later be replaced by the
                // server's sdk value.
                param.originUrl = param.url = parameters.getParameter("url");
                // Only the exact value "budou" selects PID_BUDOU as the default pid.
                boolean isBudou = parameters.getParameter("flag").equals("budou");
                param.scb = parameters.getParameter("scb");
                param.fcb = parameters.getParameter("fcb");
                // A missing or non-numeric sid throws here; the catch leaves sid at 0 so getSid
                // falls back to 712.
                try {
                    param.sid = Integer.parseInt(parameters.getParameter("sid"));
                } catch (Exception e) {
                    // sid stays 0, getSid() falls back to the default
                }

                //加入淘客信息，解密
                String pid = parameters.getParameter("pid");
                String zoneid = parameters.getParameter("zoneId");
                String appkey = parameters.getParameter("appkey");
                String viewType = parameters.getParameter("viewType");

                if (TAOBAO_NATIVE_VIEW.equals(viewType)) {
                    param.viewType = OpenType.Native;
                } else {
                    param.viewType = OpenType.Auto;
                }

                // A pid from the URL is DES-decoded; without one, a default PID is chosen. zoneId
                // and appkey are decoded only when present, and otherwise stay null so the later
                // fallbacks apply.
                if (TextUtils.isEmpty(pid)) {
                    param.pid = isBudou ? PID_BUDOU : PID_VELRONO;
                } else {
                    param.pid = DES.decodeValue("KEY_HERE", pid);
                }

                if (!TextUtils.isEmpty(zoneid)) {
                    param.zoneid = DES.decodeValue("KEY_HERE", zoneid);
                }

                if (!TextUtils.isEmpty(appkey)) {
                    param.appkey = DES.decodeValue("KEY_HERE", appkey);
                }

                // The union ID, lc and source are taken as plain text. An empty unionId is what
                // makes callers ask goShop.
                param.unid = parameters.getParameter("unionId");
                param.lc = parameters.getParameter("lc");
                param.source = parameters.getParameter("sourceinner");

                return param;
            }
        }
    }

    /**
     * 显示H5页面
     * @param webview
     * @param webViewClient
     * @param webChromeClient
     * @param activity
     * @param url
     */
    public static void showPage(WebView webview, WebViewClient webViewClient, WebChromeClient webChromeClient,
            Activity activity, String url, final EVokeResultListener listener) {
        // Same flow as showTaokeItemDetailByItemId, but it opens a page by URL. goShop gets the
        // page URL and pid 0, and a URL that already has a unionId goes straight to
        // internalShowPage.
        if (TextUtils.isEmpty(url))
            return;


        Parameters parameters = UrlUtils.getParamsFromUrl(url);
        BCParam bcParam = new BCParam.Builder().build(parameters);
        if (bcParam == null){
            return;
        }
        bcParam.setResultListener(listener);
        if (TextUtils.isEmpty(bcParam.getUnid())) {
            // Passing pid 0 keeps goShop from appending "&pid=" to a newly built goshop URL.
            goShop(activity, bcParam.getUrl(), 0, bcParam.getLc(), bcParam.getSid(), new InnerGoShopListener() {
                @Override
                public void onSuccess(String sdk, String outcode, long pid, String goshop, String adId
                        , String zoneId , String appKey , String trackingId) {
                    if (outcode == null){
                        onException(-1, "");
                        return;
                    }
                    bcParam.setUnid(outcode);
                    if (!TextUtils.isEmpty(adId)){
                        bcParam.setPid(adId);
                    }
                    if (!TextUtils.isEmpty(goshop)){
                        bcParam.setGoshop(goshop);
                    }
                    if (pid > 0){
                        bcParam.setItemId(pid);
                    }
                    if (!TextUtils.isEmpty(zoneId)){
                        bcParam.setZoneid(zoneId);
                    }
                    if (!TextUtils.isEmpty(appKey)){
                        bcParam.setAppkey(appKey);
                    }
                    if (!TextUtils.isEmpty(trackingId)){
                        bcParam.setTrackingid(trackingId);
                    }
                    // As in the item flow, a non-empty sdk opens that URL as a page; otherwise it
                    // falls back to the item detail built from the item ID the server returned.
                    if (!TextUtils.isEmpty(sdk)){
                        bcParam.setUrl(sdk);
                        internalShowPage(webview, webViewClient, webChromeClient, activity, bcParam);
                    } else {
                        internalShowTaokeItemDetailByItemId(webview, webViewClient, webChromeClient, activity, bcParam);
                    }
                }

                @Override
                public void onException(int code, String message) {
                    cancelJumpLayer();
                    if (bcParam.getResultListener() != null) {
                        bcParam.getResultListener().onResult(EVokeResultListener.RESULT_CODE_ERROR);
                    }
                }
            });
        } else {
            internalShowPage(webview, webViewClient, webChromeClient, activity, bcParam);
        }
    }

    private static void cancelJumpLayer(){

    }

    /**
     * Opens a URL with affiliate credit. The app-key and ad-zone fallbacks match the item method,
     * but the open type is always Auto with H5 fallback, whatever viewType says.
     */
    private static void internalShowPage(WebView webview, WebViewClient webViewClient, WebChromeClient webChromeClient
            , Activity activity, @NonNull BCParam bcParam) {
        final AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Auto);
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        showParams.setBackUrl("alisdk://");

        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams(bcParam.getPid(), bcParam.getUnid(), null);
        alibcTaokeParams.extraParams = new HashMap<>();
        if (!TextUtils.isEmpty(bcParam.getAppkey())) {
            alibcTaokeParams.extraParams.put("taokeAppkey", bcParam.getAppkey());
        } else {
            TaobaoKey taobaoPrimaryKey = VelronoPerference.getTaobaoPrimaryKey(VelronoApplication.instance);
            String taokeAppkey = taobaoPrimaryKey != null ? taobaoPrimaryKey.key : VelronoConfig.TAOBAO_APP_ID;
            alibcTaokeParams.extraParams.put("taokeAppkey", taokeAppkey);
        }
        if (!TextUtils.isEmpty(bcParam.getZoneid())) {
            alibcTaokeParams.setAdzoneid(bcParam.getZoneid());
        } else {
            String pid = bcParam.getPid();
            String[] pids = pid.split("_");
            if (pids.length >= 4 && !TextUtils.isEmpty(pids[3])) {
                alibcTaokeParams.setAdzoneid(pids[3]);
            } else {
                VelronoLog.e(TAG, "Pid Is Error! Please check it!");
            }
        }
        HashMap<String, String> exParams = new HashMap<>();
        exParams.put("isv_code", bcParam.getUnid());
        // URL form of BCShowData; alibcTradeShow therefore calls openByUrl, and config type 2 may
        // reroute it to the app's own scheme.
        BCShowData data = new BCShowData(bcParam.getUrl());

        VelronoLog.d("BCSDK", "Pid: " + bcParam.getPid());
        VelronoLog.d("BCSDK", "UnionId:" + bcParam.getUnid());
        VelronoLog.d("BCSDK", "SubPid: " + "null");
        if (!TextUtils.isEmpty(bcParam.getAppkey())) {
            VelronoLog.d("BCSDK", "taokeAppkey:" + bcParam.getAppkey());
        } else {
            VelronoLog.d("BCSDK", "taokeAppkey:" + VelronoConfig.TAOBAO_APP_ID);
        }
        if (!TextUtils.isEmpty(bcParam.getZoneid())) {
            VelronoLog.d("BCSDK", "adzoneid:" + bcParam.getZoneid());
        } else {
            String pid = bcParam.getPid();
            String[] pids = pid.split("_");
            if (pids.length >= 4 && !TextUtils.isEmpty(pids[3])) {
                VelronoLog.d("BCSDK", "adzoneid:" + pids[3]);
            } else {
                VelronoLog.e(TAG, "Pid Is Error! Please check it!");
            }
        }
        VelronoLog.d("BCSDK", "isv_code:" + exParams.toString());
        // viewType is logged here even though this path does not apply it to showParams.
        VelronoLog.d("BCSDK", "ViewType:" + bcParam.getViewType());
        VelronoLog.d("BCSDK", "AlibcBasePage url:" + bcParam.getUrl());
        if (TextUtils.isEmpty(bcParam.getGoshop())) {
            invokeBCClient(webview, webViewClient, webChromeClient, activity, showParams, alibcTaokeParams
                    , data, exParams, bcParam, TYPE_SHOW_PAGE);
        } else {
            showJumpLayer(webview, webViewClient, webChromeClient, activity, bcParam, showParams
                    , alibcTaokeParams, exParams, data, TYPE_SHOW_PAGE);
        }
    }

    /**
     * Forwards unchanged to invokeBCClient. Callers choose it when BCParam has a goshop value.
     */
    private static void showJumpLayer(WebView webview, WebViewClient webViewClient, WebChromeClient webChromeClient
            , Activity activity, @NonNull BCParam bcParam, AlibcShowParams showParams, AlibcTaokeParams alibcTaokeParams
            , HashMap<String, String> exParams, BCShowData data, int type) {
        //网页直接跳转
        invokeBCClient(webview, webViewClient, webChromeClient, activity, showParams, alibcTaokeParams
                , data, exParams, bcParam , type);
    }

    /**
     * Opens at once when the SDK session is logged in. Otherwise it starts login and hands every
     * argument to BCLoginCallback, so the same open resumes once login answers.
     */
    private static void invokeBCClient(WebView webview, WebViewClient webViewClient,
            WebChromeClient webChromeClient, Activity activity, AlibcShowParams showParams
            , AlibcTaokeParams alibcTaokeParams, BCShowData data, HashMap<String, String> exParams
            , @NonNull BCParam bcParam , int type) {
        boolean isLogin = checklogin();
        if (!isLogin) {
            showLogin(new BCLoginCallback(webview, webViewClient, webChromeClient, activity, showParams
                    , alibcTaokeParams, data, exParams, bcParam , type));
        } else {
            alibcTradeShow(webview, webViewClient, webChromeClient, activity, showParams, alibcTaokeParams
                    , data, exParams , bcParam , type);
        }
    }

    /**
     * Exactly one of url or page is set, by the constructor used. alibcTradeShow opens page
     * through openByBizCode when it is non-null, and url through openByUrl otherwise.
     */
    private static class BCShowData {

        String url;
        AlibcBasePage page;

        BCShowData(String pageUrl) {
            url = pageUrl;
        }

        BCShowData(AlibcBasePage alibcBasePage) {
            url = null;
            page = alibcBasePage;
        }
    }

    /**
     * Holds the views and Activity weakly so a pending login does not keep them alive. If the
     * Activity has been collected when login answers, nothing is opened.
     */
    private static class BCLoginCallback implements AlibcLoginCallback {

        private WeakReference<WebView> mWebViewRef;
        private WeakReference<WebViewClient> mWebViewClientRef;
        private WeakReference<WebChromeClient> mWebChromeClientRef;
        private WeakReference<Activity> mActivityRef;
        private AlibcShowParams mShowParams;
        private AlibcTaokeParams mTaokeParams;
        private BCShowData mData;
        private HashMap<String, String> mMap;
        private @NonNull BCParam mParam;
        private int mType;
        public BCLoginCallback(WebView webview, WebViewClient webViewClient,
                WebChromeClient webChromeClient, Activity activity, AlibcShowParams showParams, AlibcTaokeParams alibcTaokeParams
                , BCShowData data, HashMap<String, String> map, @NonNull BCParam bcParam , int type) {
            mWebViewRef = new WeakReference<WebView>(webview);
            mWebViewClientRef = new WeakReference<WebViewClient>(webViewClient);
            mWebChromeClientRef = new WeakReference<WebChromeClient>(webChromeClient);
            mActivityRef = new WeakReference<Activity>(activity);
            mShowParams = showParams;
            mTaokeParams = alibcTaokeParams;
            mData = data;
            mMap = map;
            mParam = bcParam;
            mType = type;
        }

        /**
         * After a successful login, continues the deferred open with the saved parameters. A
         * collected WebView is passed as null, and the SDK receives it as null.
         */
        @Override
        public void onSuccess(int loginResult, String openId, String userNick) {
            // 登录成功
            WebView webview = mWebViewRef.get();
            WebViewClient webViewClient = mWebViewClientRef.get();
            WebChromeClient chromeClient = mWebChromeClientRef.get();
            Activity activity = mActivityRef.get();
            if (activity != null) {
                alibcTradeShow(webview, webViewClient, chromeClient, activity, mShowParams, mTaokeParams
                        , mData, mMap , mParam , mType);
            }
        }

        /**
         * Calls the page's failure function with the login error, then still runs alibcTradeShow
         * exactly as on success. The open is therefore attempted whatever the login outcome, as
         * long as the Activity is alive.
         */
        @Override
        public void onFailure(int code, String msg) {
            // 登录失败
            String fcb = mParam.getFcb();
            WebView webview = mWebViewRef.get();

            WebViewClient webViewClient = mWebViewClientRef.get();
            WebChromeClient chromeClient = mWebChromeClientRef.get();
            Activity activity = mActivityRef.get();
            if (!TextUtils.isEmpty(fcb)) {
                String js = "javascript:(function() {" + fcb + "(" + code + ","+ Utils.generateJsParamStr(msg) + ")})()";
                if (webview != null) {
                    WebUtils.loadJs(webview, js);
                }
            }
            if (activity != null) {
                alibcTradeShow(webview, webViewClient, chromeClient, activity, mShowParams, mTaokeParams
                        , mData, mMap , mParam , mType);
            }
        }
    }

    /**
     * Result handler for opens started by alibcTradeShow; it holds the views weakly for the same
     * reason as BCLoginCallback.
     */
    private static class BCTradeCallback implements AlibcTradeCallback {
        private WeakReference<WebView> mWebViewRef;
        private WeakReference<WebViewClient> mWebViewClientRef;
        private WeakReference<WebChromeClient> mWebChromeClientRef;
        private WeakReference<Activity> mActivityRef;
        private AlibcShowParams mShowParams;
        private AlibcTaokeParams mTaokeParams;
        private BCShowData mData;
        private HashMap<String, String> mMap;
        private @NonNull BCParam mParam;
        private int mType;

        public BCTradeCallback(WebView webview, WebViewClient webViewClient, WebChromeClient chromeClient,
                Activity activity, AlibcShowParams showParams, AlibcTaokeParams taokeParams, BCShowData data,
                HashMap<String, String> map, @NonNull BCParam param, int type) {
            mWebViewRef = new WeakReference<WebView>(webview);
            mWebViewClientRef = new WeakReference<WebViewClient>(webViewClient);
            mWebChromeClientRef = new WeakReference<WebChromeClient>(chromeClient);
            mActivityRef = new WeakReference<Activity>(activity);
            mShowParams = showParams;
            mTaokeParams = taokeParams;
            mData = data;
            mMap = map;
            mParam = param;
            mType = type;
        }

        /**
         * Broadcasts ACTION_CALL_THRID_APP with sid 712 and msg "trade" inside the process, then
         * calls the page's success function with the JSON from buildTradeResultStr.
         */
        @Override
        public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
            // 交易成功
            Intent intent = new Intent(Const.ACTION_CALL_THRID_APP);
            intent.putExtra("sid", 712);
            intent.putExtra("msg", "trade");
            LocalBroadcastManager.getInstance(VelronoApplication.instance.getApplicationContext()).sendBroadcast(intent);

            if (!TextUtils.isEmpty(mParam.getScb())) {
                String resultStr = buildTradeResultStr(alibcTradeResult);
                String js = "javascript:(function() {" + mParam.getScb() + "(" + resultStr + ")})()";
                WebView webView = mWebViewRef.get();
                if (webView != null) {
                    WebUtils.loadJs(webView, js);
                }
            }

        }

        /**
         * Only calls the page's failure function; no broadcast or listener call happens on trade
         * failure.
         */
        @Override
        public void onFailure(int code, String msg) {
            if (!TextUtils.isEmpty(mParam.getFcb())) {
                String js = "javascript:(function() {" + mParam.getFcb() + "(" + code + ","+ Utils.generateJsParamStr(msg) + ")})()";
                WebView webView = mWebViewRef.get();
                if (webView != null) {
                    WebUtils.loadJs(webView, js);
                }
            }
        }
    }


    /**
     * Sends bc_show for page opens with the URL as "su". Without an app key the configured app ID
     * is reported, and the adzoneid key is left out when neither zoneid nor a fourth pid segment
     * exists.
     */
    private static void eventDataShowPage(BCParam bcParam,int result , Activity activity) {
        Map<String , String> eventData = new HashMap<>();
        eventData.put("su" , bcParam.getUrl());
        eventData.put("unid" , bcParam.getUnid());
        eventData.put("pid" , bcParam.getPid());
        eventData.put("open_result" , String.valueOf(result));
        if (!TextUtils.isEmpty(bcParam.getAppkey())){
            eventData.put("appkey", bcParam.getAppkey());
        } else {
            eventData.put("appkey", VelronoConfig.TAOBAO_APP_ID);
        }
        if (!TextUtils.isEmpty(bcParam.getZoneid())){
            eventData.put("adzoneid", bcParam.getZoneid());
        } else {
            String pid = bcParam.getPid();
            String[] pids = pid.split("_");
            if (pids.length >= 4 && !TextUtils.isEmpty(pids[3])) {
                eventData.put("adzoneid", pids[3]);
            }
        }
        eventData.put("trackingId" , bcParam.getTrackingid());
        UserActLogCenter.onEvent(activity, "bc_show", eventData);
    }

    /**
     * Same event as eventDataShowPage, but keyed by item ID ("id") instead of URL.
     */
    private static void eventDataShowItem(BCParam bcParam , int result , Activity activity) {
        Map<String , String> eventData = new HashMap<>();
        eventData.put("id" , String.valueOf(bcParam.getItemId()));
        eventData.put("unid" , bcParam.getUnid());
        eventData.put("pid" , bcParam.getPid());
        eventData.put("open_result" , String.valueOf(result));
        if (!TextUtils.isEmpty(bcParam.getAppkey())){
            eventData.put("appkey", bcParam.getAppkey());
        } else {
            eventData.put("appkey", VelronoConfig.TAOBAO_APP_ID);
        }
        if (!TextUtils.isEmpty(bcParam.getZoneid())){
            eventData.put("adzoneid", bcParam.getZoneid());
        } else {
            String pid = bcParam.getPid();
            String[] pids = pid.split("_");
            if (pids.length >= 4 && !TextUtils.isEmpty(pids[3])) {
                eventData.put("adzoneid", pids[3]);
            }
        }
        eventData.put("trackingId", bcParam.getTrackingid());
        UserActLogCenter.onEvent(activity, "bc_show", eventData);
    }

    /**
     * Chooses how to open. If the shopping app can be opened, showParams stay as they are.
     * Otherwise the configured tbOpenType decides: 0 falls back to H5, 1 to the download page, and
     * 2 sends a URL open to the app's own scheme while a page open falls back to H5. Other values
     * leave showParams unchanged. A null Taobao config counts as type 0.
     */
    private static void alibcTradeShow(WebView webview, WebViewClient webViewClient, WebChromeClient chromeClient,
            Activity activity, AlibcShowParams showParams, AlibcTaokeParams alibcTaokeParams, BCShowData data,
            HashMap<String, String> map, @NonNull BCParam param , int type) {

        boolean isOpened = Utils.canOpenTaobao(activity);
        int tb_open_type = 0;
        ConfigTaobao taobaoInfo = VelronoApplication.configResource.getTaobao();
        if (taobaoInfo != null) {
            tb_open_type = taobaoInfo.getTbOpenType();
        }
        VelronoLog.d(TAG , "alibcTradeShow: tbOpenType = " + tb_open_type);
        boolean openH5 = true;
        if (!isOpened){
            if (tb_open_type == 0){
                VelronoLog.d(TAG , "alibcTradeShow: set mode to AlibcNativeFailModeJumpH5");
                showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
                openH5 = true;
            } else if (tb_open_type == 1){
                VelronoLog.d(TAG , "alibcTradeShow: set mode to AlibcNativeFailModeJumpDOWNLOAD");
                showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);
                openH5 = true;
            } else if (tb_open_type == 2){
                // For type 2 with a URL, the SDK is skipped: the URL is converted with
                // httpToIfanli, tagged with internal_open_by_show_page=1 and opened through the
                // app's scheme. If the conversion returns empty, nothing opens.
                if (data.url != null){
                    String ifanliUrl = IfanliUtils.httpToIfanli(data.url);
                    if (!TextUtils.isEmpty(ifanliUrl)){
                        VelronoUrl velronoUrl = new VelronoUrl(ifanliUrl);
                        velronoUrl.addOrIgnoreQuery("internal_open_by_show_page" , "1");
                        String open_url = velronoUrl.getUrl();
                        VelronoLog.d(TAG , "alibcTradeShow: open in browser, url = " + open_url);
                        Utils.openVelronoScheme(activity , open_url);
                    }
                    // With openH5 false, none of the steps below run: no listener result, no
                    // broadcast and no bc_show event for this open.
                    openH5 = false;
                } else {
                    VelronoLog.d(TAG , "alibcTradeShow: set mode to AlibcNativeFailModeJumpH5");
                    showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
                    openH5 = true;
                }
            }
        }

        if (openH5) {
            if (data.page != null) {
                AlibcTrade.openByBizCode(activity, data.page, webview, webViewClient, chromeClient, "detail",
                        showParams, alibcTaokeParams, map, new BCTradeCallback(webview, webViewClient, chromeClient,
                                activity, showParams, alibcTaokeParams, data, map, param, type));
            } else {
                AlibcTrade.openByUrl(activity, "trade", data.url, webview, webViewClient, chromeClient, showParams,
                        alibcTaokeParams, map, new BCTradeCallback(webview, webViewClient, chromeClient, activity
                                , showParams, alibcTaokeParams, data, map , param , type));
            }

            // Checked again after the open call, so the reported value is 0 (RESULT_CODE_NATIVE)
            // when the shopping app can be opened and 1 (RESULT_CODE_H5) otherwise. For example,
            // without the app installed, the listener gets 1 and the flag is not set.
            int result = Utils.canOpenTaobao(activity) ? 0 : 1;
            VelronoLog.e("huaice" , "保存淘宝：" + (result == 0) + "   "  + result);
            if (result == 0) {
                // Marks that the user is expected to leave for the shopping app. showLogin clears
                // the same key when its login finishes, but this path does not clear it.
                VelronoPreference.saveBoolean(VelronoApplication.instance, "jump_taobao_app", true);
            }
            //回调打开结果
            if (param.getResultListener() != null) {
                param.getResultListener().onResult(result);
            }

            // Broadcasts the open in-process with sid 712 and msg "open", before any trade result
            // is known.
            Intent intent = new Intent(Const.ACTION_CALL_THRID_APP);
            intent.putExtra("sid", 712);
            intent.putExtra("msg", "open");
            LocalBroadcastManager.getInstance(VelronoApplication.instance.getApplicationContext()).sendBroadcast(intent);

            if (type == TYPE_SHOW_PAGE) {
                eventDataShowPage(param , result , activity);
            } else if (type == TYPE_SHOW_ITEM) {
                eventDataShowItem(param , result , activity);
            }
        }


    }

    /**
     * 构建返回结果
     * @param result
     * @return
     */
    private static String buildTradeResultStr(AlibcTradeResult result) {

        if (result == null) {
            return "";
        }
        JSONObject object = new JSONObject();
        AliPayResult payResult = result.payResult;
        if (payResult == null) {
            return "";
        }
        List failedOrders = payResult.payFailedOrders;
        if (failedOrders != null && failedOrders.size() > 0) {
            String fails = "";
            int size = failedOrders.size();
            for (int index = 0; index < size; index++) {
                fails += failedOrders.get(index) + ",";
            }
            try {
                // The substring drops the trailing comma left by the loop; it is safe here because
                // the list is non-empty, so fails has at least one comma.
                object.putOpt("payFailedOrders", fails.substring(0, fails.length() - 1));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        List successOrders = payResult.paySuccessOrders;
        if (successOrders != null && successOrders.size() > 0) {
            String successsStr = "";
            int size = successOrders.size();
            for (int i = 0; i < size; i++) {
                successsStr += successOrders.get(i) + ",";
            }
            try {
                object.putOpt("paySuccessOrders", successsStr.substring(0, successsStr.length() - 1));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return object.toString();
    }

    /**
     * Private contract between goShop and its two callers. The first argument carries the server's
     * sdk URL; the callers reject a null outcode.
     */
    private interface InnerGoShopListener{
        void onSuccess(String url, String outcode, long pid, String goshop, String adId, String zoneId , String appKey , String trackingId);

        void onException(int errcode, String errdesc);
    }

    /**
     * Result codes for page-level callers. The code shown here delivers RESULT_CODE_ERROR on
     * goShop failures, and 0 or 1 from alibcTradeShow.
     */
    public interface EVokeResultListener {

        int RESULT_CODE_ERROR = -1;
        int RESULT_CODE_NATIVE = 0;
        int RESULT_CODE_H5 = 1;
        int RESULT_CODE_NATIVE_CANCEL = 10004;
        int RESULT_CODE_NATIVE_FAILURE = 10005;

        void onResult(int resultCode);
    }

}
