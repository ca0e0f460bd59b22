/*
 * Routes shop-link ("goshop") URLs in a web view through login checks, URL packing and a server
 * pre-check before anything is shown. onLoadUrl and shouldOverrideUrlLoading are the entry points:
 * a goshop URL is either sent to LoginActivity for authorisation or passed to goshop(), which
 * builds the final URL with getFinalGoshopUrl and asks GoshopTask about it. The task's answer
 * decides whether a third-party app is called by broadcast, a returned location page is loaded, or
 * the goshop URL itself is loaded on failure. A receiver registered in onCreate and removed in
 * onDestroy lets other components start this flow. urlBean and webViewBean are shared, mutable
 * state that every step reads and updates.
 */
package com.velrono.android.module.webview.module;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.base.general.util.Parameters;
import com.velrono.android.base.manager.ActivityManager;
import com.velrono.android.base.model.storage.preference.VelronoPreference;
import com.velrono.android.basicarc.constants.Const;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.GetResourceHelper;
import com.velrono.android.basicarc.model.bean.ConfigTaobao;
import com.velrono.android.basicarc.model.bean.PageProperty;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.util.ComInfoHelper;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.basicarc.util.TimeUtil;
import com.velrono.android.basicarc.util.UrlUtils;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.WebUtils;
import com.velrono.android.lib.R;
import com.velrono.android.module.login.auth.AuthLoginController;
import com.velrono.android.module.login.activity.LoginActivity;
import com.velrono.android.module.webview.dispatcher.BaseDispatcher;
import com.velrono.android.module.webview.dispatcher.OuterDispatcher;
import com.velrono.android.module.webview.interfaces.IWebViewUI;
import com.velrono.android.module.webview.interfaces.UrlHttpListener;
import com.velrono.android.module.webview.model.bean.GoshopResponse;
import com.velrono.android.module.webview.model.bean.UrlBean;
import com.velrono.android.module.webview.model.bean.WebViewBean;
import com.velrono.android.module.webview.task.GoshopTask;
import com.velrono.android.module.webview.ui.activity.BrowserSimpleActivity;
import com.velrono.android.module.webview.ui.fragment.BaseFragmentWebview;
import com.velrono.android.module.webview.ui.fragment.BrowserThridFragment;
import com.velrono.android.module.webview.util.BCLoginReplaceHelper;
import com.velrono.android.module.webview.util.UrlBusiness;
import com.velrono.browsercore.CompactWebView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own beyond the beans, the login helper, the pending task and two guard
 * values (checkUidCount and goneCheckUrl). These decide how often the automatic re-packing and the
 * check-URL redirects may fire.
 */
public class GoshopModule extends BaseModule {
    private static final String TAG = "GoshopModule";

    /**
     * Sent as the "type" value of every track_event logged by tagProperty.
     */
    private static final String TAG_PROPERTY_TYPE = "goshop";
    private Context context;
    private WebViewBean webViewBean;
    private UrlBean urlBean;
    private IWebViewUI iWebViewUI;
    /**
     * 用于检查uid
     */
    private int checkUidCount;
    public static final short TYPE_POST = 1;
    public static final short TYPE_GET = 2;
    /**
     * The implicit-grant OAuth request (response_type=token), so a successful login returns the
     * token in the URL fragment that processTaobaoLoginResult parses.
     */
    private static final String URL_TAOBAO_LOGIN = "https://oauth.taobao.com/authorize" +
            "?response_type=token" +
            "&client_id=" + VelronoConfig.TAOBAO_APP_ID_UNION_LOGIN +
            "&state=" +
            "&view=wap";
    /**
     * TOKEN and EXPIRE are the two keys of the JSON stored under
     * pref_go_shop_tao_bao_access_token; EXPIRE holds an absolute time in seconds, not a duration.
     */
    private static final String TOKEN = "token";
    private static final String EXPIRE = "expire";

    /**
     * mDispatcher comes from BaseModule and is used for page-start notices and URL interception;
     * the login helper is created here because its field is final.
     */
    public GoshopModule(Context context, IWebViewUI iWebViewUI, UrlBean urlBean, WebViewBean webViewBean, BaseDispatcher baseDispatcher) {
        this.context = context;
        this.urlBean = urlBean;
        this.iWebViewUI = iWebViewUI;
        this.webViewBean = webViewBean;
        this.mDispatcher = baseDispatcher;

        mBCLoginHelper = new BCLoginReplaceHelper(context, iWebViewUI);
    }

    /**
     * Gets the first chance to handle each URL this module loads (processUrl) or intercepts
     * (shouldOverrideUrlLoading), and is told the shop id once a goshop id is known.
     */
    private final BCLoginReplaceHelper mBCLoginHelper;

    @Override
    public void onCreate(Bundle bundle) {
        // Only ACTION_START_GOSHOP is listened for; registration must happen before any such
        // broadcast is expected, and onDestroy removes it.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Const.ACTION_START_GOSHOP);
        // From API 33 a runtime-registered receiver can take an export flag; RECEIVER_NOT_EXPORTED
        // keeps broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(mReceiver, filter);
        }
    }

    /**
     * Lets other components start a goshop for this screen by broadcasting ACTION_START_GOSHOP
     * with the URL in extra_goshop_url.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String className = intent.getStringExtra("class_name");

            // A broadcast that names a different context class is ignored, so with several web
            // screens open only the addressed one reacts; a broadcast without class_name reaches
            // all of them.
            if (className != null && !GoshopModule.this.context
                    .getClass().getName().equals(className)) {
                return;
            }

            if (Const.ACTION_START_GOSHOP.equals(action)) {
                String url = intent.getStringExtra("extra_goshop_url");
                if (!TextUtils.isEmpty(url)) {
                    // Goshop URLs take the full pre-check path; any other URL is loaded directly
                    // through the helper/dispatcher chain.
                    if (WebUtils.isGoshop(url)) {
                        goshop(url);
                    } else {
                        loadIWebViewUrl(url);
                    }
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // Unregisters the receiver and cancels any pending GoshopTask so its callbacks cannot
        // touch this module after destruction.
        if (mReceiver != null) {
            GoshopModule.this.context.unregisterReceiver(mReceiver);
        }
        cancelGoShopTask();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // Result of the LoginActivity launched from onLoadUrl or getFinalGoshopUrl. On success the
        // returned data URI is fed back into onLoadUrl, which re-runs the goshop routing now that
        // the user is logged in.
        if (requestCode == BaseFragmentWebview.REQUEST_CODE_GOSHOP_LOGIN) {//需要登陆授权
            if (resultCode == Activity.RESULT_OK) {
                Uri dataUri = data.getData();
                if (dataUri != null) {
                    onLoadUrl(dataUri.toString());
                }
            } else {//如果没有成功
                ((BaseSherlockActivity) context).finish();
                // A refused or cancelled login closes the hosting activity and tells the user
                // authorisation failed.
                Toast.makeText(context, context.getString(R.string.msg_no_auth_error),
                        Toast.LENGTH_SHORT).show();
            }
        }
        // Every result, not only the goshop login, is also passed to the login helper.
        mBCLoginHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onInitData(Intent intent, WebViewBean webViewBean) {
        // 清除检查链接
        goneCheckUrl.clear();
    }

    @Override
    public boolean onLoadUrl(String url) {
        // When the page was opened from a show page, the bean's own URL is loaded through
        // loadLocationWithoutTB, which may first ask for the shop login, and the passed url is
        // ignored.
        if ("1".equals(webViewBean.getOpenByShowPage())) {
            loadLocationWithoutTB(urlBean.getUrl());
            return false;
        }

        // goshop关键路由点
        if (WebUtils.isGoshop(url)) {
            //如果goshop的id为空,则从url中自动填充
            if (TextUtils.isEmpty(urlBean.getId())) {
                // Fills a missing id from the URL's "id" query, e.g. ".../goshop?id=712" gives
                // urlBean id "712"; an id already set is kept.
                String paramsFromUrl = UrlUtils.getParamsFromUrl(url).getParameter("id");
                urlBean.setId(paramsFromUrl);
            }
            // 这里才能setShopId(), 因为goshop只有到了这里id才是正确的
            mBCLoginHelper.setShopId(urlBean.getId());

            // A fresh bean carries only the URL, the user ids and the two lc values into
            // UrlBusiness.completeGoshop.
            final UrlBean bean = new UrlBean();
            bean.setUrl(url);

            // User ids are added only while app OAuth is valid; otherwise the bean goes without
            // them.
            if (Utils.isUserOAuthValid()) {
                bean.setUid(GetResourceHelper.getMainUserId());
                bean.setSubUserId(String.valueOf(VelronoApplication.userAuthdata.id));
            }

            bean.setLcOutside(urlBean.getLcOutside());
            bean.setLcInUrl(urlBean.getLcInUrl());
            url = UrlBusiness.completeGoshop(bean);
            // Sends the user to LoginActivity unless isAuthLogin passes or the screen carries the
            // isThsFlag source flag; onActivityResult resumes the flow with the returned URI.
            if (!isAuthLogin(urlBean.getId())
                    && !webViewBean.isThsFlag()) {   //同花顺
                // The pid is cleared before login, so any later use of the bean does not reuse a
                // stale value.
                urlBean.setPid(0L);  // 重置PID为0

                Intent intent = new Intent(context, LoginActivity.class);
                intent.setData(Uri.parse(url));
                iWebViewUI.startActivityForResult(intent, BaseFragmentWebview.REQUEST_CODE_GOSHOP_LOGIN);
            } else {
                goshop(url);
            }
            // Returns true only on the goshop branch; every other URL returns false after it has
            // been loaded here.
            return true;
        } else {
            // With a default sclick, an auth-packed goshop URL is built for id "712" with the
            // bean's lc. shouldOverrideUrlLoading gets first say over it, and it is loaded with a
            // Referer header only if nothing intercepted it.
            if (!TextUtils.isEmpty(urlBean.getDefaultSclick())) {
                String goshopUrl = Utils.getAuthPacketGoshop(context,
                        urlBean.getDefaultSclick(), urlBean.getLc(), "712");
                //处理鉴权打包回流
                if (!shouldOverrideUrlLoading(webViewBean.getWebView(), new VelronoUrl(goshopUrl))) {
                    Map<String, String> map = new HashMap<>();
                    String source = String.valueOf(VelronoConfig.FLAG_SRC_ANDROID);
                    // The Referer carries the Android source flag as c_src.
                    String fsurl = "http://qcr.portal.example/fun/?c_src=" + source;
                    map.put("Referer", fsurl);
                    loadIWebViewUrl(goshopUrl, map);
                }
            } else {
                // Without a default sclick, the URL built from urlBean is loaded as is.
                loadIWebViewUrl(UrlBusiness.buildUrl(urlBean));
            }
            return false;
        }
    }

    /**
     * 是否登录
     */
    private boolean isAuthLogin(String id) {
        //判断app授权登录
        boolean oauthLogin = AuthLoginController.isOAuthValid();
        // True when app OAuth is valid and, for id "712" only, the dedicated login check also
        // passes. For example, OAuth valid with id "100" gives true; OAuth valid with id "712" but
        // that check false gives false; OAuth invalid gives false for any id.
        return oauthLogin && ("712".equals(id) && AuthLoginController.isTaoBaoLoggedIn()
                || !"712".equals(id));
    }

    private void loadIWebViewUrl(String url) {
        loadIWebViewUrl(url, null);
    }

    private void loadIWebViewUrl(String url, Map<String, String> header) {
        // Order matters: the login helper may take over the URL first. Otherwise an
        // OuterDispatcher sets a proxy for the shop id before loading, and any other dispatcher
        // leaves loading to the UI, with headers only when some were given.
        if (!mBCLoginHelper.processUrl(url, header)) {
            if (mDispatcher instanceof OuterDispatcher) {
                ((OuterDispatcher) mDispatcher).tryToSetProxy(urlBean.getId());
                ((OuterDispatcher) mDispatcher).loadUrl(url, header, urlBean.getId());
            } else {
                if (header == null) {
                    iWebViewUI.loadUrl(url);
                } else {
                    iWebViewUI.loadUrl(url, header);
                }
            }
        }
    }

    private void goshop(String url) {
        // 获取goshop的合法接口地址
        String goShopUrl = getFinalGoshopUrl(url);

        // 去检验goshop, 成功后才加载
        goShopHttp(goShopUrl);
        // 通知dispatcher将要加载goshop的链接
        mDispatcher.onPageStarted(webViewBean.getWebView(), goShopUrl);
    }

    /**
     * 直接加载goshop地址
     *
     * @param url goshop地址
     */
    private void startToGoshop(String url) {
        // Fallback used when the GoshopTask request fails: it loads the goshop URL directly with
        // the common headers instead of acting on a server answer.
        Map<String, String> header = ComInfoHelper.completeGoShop(context);

        // goshop最终的url
        String goshopUrl = getFinalGoshopUrl(url);

        // 添加guid到goshop后面
        goshopUrl = addUUidOnUrl(goshopUrl);

        // The tracking id comes from an earlier successful response, if any; an empty id is logged
        // as absent.
        String trackId = urlBean.getGsTrackId();
        tagProperty(((BaseFragmentWebview) iWebViewUI).pageProperty,
                TextUtils.isEmpty(trackId) ? null : trackId);

        // 这里url有可能是null
        if (goshopUrl != null) {
            // Same daily counter as in showGoshopTips: the stored date is today's date from
            // TimeUtil, and a stored date > 0 that differs from today resets the count. For
            // example, 5 visits yesterday become 0 and then 1 after this visit, and the new value
            // is saved with the auth token.
            if (VelronoApplication.userAuthdata != null) {

                if (VelronoApplication.userAuthdata.date > 0
                        && TimeUtil.getNowDate() != VelronoApplication.userAuthdata.date) {// 是否是第二天
                    VelronoApplication.userAuthdata.goshopTime = 0; // reset0
                    VelronoPerference.clearGoshopTime(context);
                }
                ++VelronoApplication.userAuthdata.goshopTime;
                VelronoApplication.userAuthdata.date = TimeUtil.getNowDate();// 设置时间
                VelronoPerference.saveAuthToken(context, VelronoApplication.userAuthdata);
            }

            // The counter is updated before the page loads, and the tips only show when the UI is
            // a BrowserThridFragment.
            loadIWebViewUrl(goshopUrl, header);
            if (iWebViewUI instanceof BrowserThridFragment) {
                ((BrowserThridFragment) iWebViewUI).doGoshopTips(url);
            }
        }
    }

    /**
     * 更新拿货次数并显示拿货提示
     *
     * @param url goshop地址
     */
    private void showGoshopTips(String url) {
        // Counts one goshop visit for the day and shows the tips; called after the location page
        // returned by the server has been handed off for loading.
        if (VelronoApplication.userAuthdata != null) {

            // A zero date means no visit has been recorded yet, so nothing is reset on the first
            // use.
            if (VelronoApplication.userAuthdata.date > 0
                    && TimeUtil.getNowDate() != VelronoApplication.userAuthdata.date) {// 是否是第二天
                VelronoApplication.userAuthdata.goshopTime = 0; // reset0
                VelronoPerference.clearGoshopTime(context);
            }

            ++VelronoApplication.userAuthdata.goshopTime;
            VelronoApplication.userAuthdata.date = TimeUtil.getNowDate();// 设置时间

            VelronoPerference.saveAuthToken(context, VelronoApplication.userAuthdata);
        }
        if (iWebViewUI instanceof BrowserThridFragment) {
            ((BrowserThridFragment) iWebViewUI).doGoshopTips(url);
        }
    }

    /**
     * 获取goshop的合法地址
     */
    private String getFinalGoshopUrl(String url) {
        // The incoming URL's own subuid, uid and lc decide which parts are added; the lc timestamp
        // on urlBean is refreshed on every call.
        Parameters p = UrlUtils.getParamsFromUrl(url);

        String subuid = p.getParameter("subuid");
        String uid = p.getParameter("uid");
        String newLc = p.getParameter("lc");

        urlBean.setLcTime(VelronoUtils.getCurrentTimeSeconds());
        // A missing lc is filled from the web view bean's tc value.
        if (TextUtils.isEmpty(newLc)) {
            VelronoUrl fuUrl = new VelronoUrl(url);
            fuUrl.addOrIgnoreQuery("lc", webViewBean.getmTc());
            url = fuUrl.build();
        }

        //未取到uid时，需要自己填充uid
        if (TextUtils.isEmpty(uid)) {
            // A missing uid is filled with the main user id, so the packing steps below always see
            // a uid in the URL.
            VelronoUrl velronoUrl = new VelronoUrl(url);
            velronoUrl.addOrIgnoreQuery("uid", GetResourceHelper.getMainUserId());
            url = velronoUrl.build();
        }

        //已经打包过,不再需要重复打包
        if (!TextUtils.isEmpty(subuid) && subuid.compareTo("-1") > 0) {
            // subuid is compared as a string, so "123" passes because '1' sorts after '-', while
            // "-1" or an empty value falls through to packing.
            return url;
        } else {
            //判断app授权登录
            boolean oauthLogin = Utils.isUserOAuthValid();
            // App OAuth packing: an existing subuid is removed first so the packed URL does not
            // carry two, then the lc from the URL or the bean's tc is used.
            if (oauthLogin) {
                if (!TextUtils.isEmpty(subuid)) {
                    VelronoUrl velronoUrl = new VelronoUrl(url);
                    velronoUrl.removeQuery("subuid");
                    url = velronoUrl.build();
                }
                // The lc passed here is the URL's own when present, otherwise the bean's tc.
                url = Utils.getAlreadyPackedAuthGoshop(context, url,
                        TextUtils.isEmpty(newLc) ? webViewBean.getmTc() : newLc);
            } else if (webViewBean.isThsFlag()) {
                if (!TextUtils.isEmpty(subuid)) {
                    VelronoUrl velronoUrl = new VelronoUrl(url);
                    velronoUrl.removeQuery("subuid");
                    url = velronoUrl.build();
                }
                // 使用urlBean中存的uid打包
                int subPbUid = -1;
                // The isThsFlag path packs with urlBean's uid as an int; a missing or non-numeric
                // uid makes parseInt throw and the method returns null.
                try {
                    subPbUid = Integer.parseInt(urlBean.getUid());
                    url = Utils.getAlreadyPackedAuthGoshop(context, url, subPbUid,
                            TextUtils.isEmpty(newLc) ? webViewBean.getmTc() : newLc);
                } catch (Exception e) {
                    e.printStackTrace();
                    url = null;
                }
            } else {
                // With no login at all, the taobao id is cleared and LoginActivity is started for
                // result. Null is returned so no caller loads the unpacked URL; onActivityResult
                // continues the flow.
                webViewBean.setTaobaoId(0);
                Intent intent = new Intent(context, LoginActivity.class);
                intent.setData(Uri.parse(url));
                ((Activity) context).startActivityForResult(intent, BaseFragmentWebview.REQUEST_CODE_GOSHOP_LOGIN);
                url = null;
            }
        }
        // Null means "do not load": callers such as startToGoshop and shouldOverrideUrlLoading
        // check for it.
        return url;
    }

    /**
     * Check-URL keys already acted on since the last onInitData, so each key redirects at most
     * once per page data.
     */
    protected List<String> goneCheckUrl = new ArrayList<String>();

    /**
     * 处理checkurl
     *
     * @return true已经拦截 false未拦截
     */
    @Deprecated
    private boolean trackCheckUrl(CompactWebView view, String url) {
        // Runs only when the update info has a check-URL map and the current URL is not a redirect
        // URL.
        if (VelronoApplication.updateInfo != null
                && VelronoApplication.updateInfo.getCheckUrlKV() != null
                && !WebUtils.isRedirectUrl(urlBean.getCurrentUrl())) {
            for (Map.Entry<String, String> entry : VelronoApplication.updateInfo.getCheckUrlKV()
                    .entrySet()) {
                String key = entry.getKey();
                // Map values are URL-encoded target URLs; keys are URL prefixes matched with
                // startsWith.
                String trac = URLDecoder.decode(entry.getValue());
                if (url.startsWith(key) && !TextUtils.isEmpty(trac)
                        && !goneCheckUrl.contains(key)) {
                    final UrlBean b = new UrlBean();
                    b.setLcOutside(VelronoConfig.VELRONO_LC + "_wv_url");
                    b.setUrl(trac);
                    b.setUid(urlBean.getUid());
                    b.setSubUserId(urlBean.getSubUserId());
                    // The target is wrapped as a goshop URL with the web-view lc suffix and the
                    // current user ids, then routed through onLoadUrl like any other goshop link.
                    onLoadUrl(UrlBusiness.buildGoshop(b));
                    goneCheckUrl.add(key);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(CompactWebView view, VelronoUrl url) {

        // Goshop URLs whose uid is missing or not above "-1" are re-packed and reloaded, except
        // for the isThsFlag source.
        if (WebUtils.isGoshop(url.getUrl())
                && !webViewBean.isThsFlag()) {   //同花顺来源不处理uid检查
            String uid = url.getQueryParameter("uid");
            //防止loadUrl引发死循环!
            if (TextUtils.isEmpty(uid) || uid.compareTo("-1") <= 0) {
                {
                    // checkUidCount is only ever raised here, so this reload happens at most once
                    // per module instance; a packed URL that still lacks a valid uid cannot start
                    // an endless loop of loads.
                    if (checkUidCount < 1) {
                        ++checkUidCount;
                        Map<String, String> header = ComInfoHelper.completeGoShop(context);
                        // Unlike loadIWebViewUrl, this reload skips the login helper and the proxy
                        // setup and goes straight to the dispatcher or UI.
                        String goshopUrl = getFinalGoshopUrl(url.getUrl());
                        if (goshopUrl != null) {
                            if (mDispatcher instanceof OuterDispatcher) {
                                ((OuterDispatcher) mDispatcher).loadUrl(goshopUrl,
                                        header, urlBean.getId());
                            } else {
                                if (header != null) {
                                    iWebViewUI.loadUrl(goshopUrl, header);
                                } else {
                                    iWebViewUI.loadUrl(goshopUrl);
                                }
                            }
                            VelronoLog.d("webview", getClass().getName() +
                                    "****1**" + url);
                            // Returns true only when a packed URL was actually loaded; a null
                            // result falls through to the later checks.
                            return true;
                        }
                    }
                }
            }
        }
        // Check URLs come second and the login helper last, so the first handler that claims the
        // URL wins.
        if (trackCheckUrl(view, url.getUrl())) {
            VelronoLog.d("webview", getClass().getName() + "***2***"
                    + url.getUrl());
            return true;
        }
        return mBCLoginHelper.shouldOverrideUrlLoading(view, url.getUrl());
    }

    /**
     * Logs one track_event with the page's uuid, the goshop type and, when given, the tracking id.
     */
    private void tagProperty(PageProperty property, String trackingId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uuid", property.getUuid());
        map.put("type", TAG_PROPERTY_TYPE);

        if (trackingId != null) {
            map.put("trackingid", trackingId);
        }
        UserActLogCenter.onEvent(context, "track_event", map);
    }

    private String addUUidOnUrl(String url) {
        VelronoUrl velronoUrl = new VelronoUrl(url);
        String uuid = ((BaseFragmentWebview) iWebViewUI).pageProperty.getUuid();
        // Replace rather than add, so a URL that already has a guid ends up with exactly one, the
        // current page's uuid.
        velronoUrl.addOrReplaceQuery("guid", uuid);
        return velronoUrl.build();
    }

    private static final String OPEN_BY_SHOW_PAGE = "1";

    /**
     * 用于向拿货接口请求数据，并发送广播，让绑定的activity处理
     */
    private GoshopTask mGoshopTask = null;

    /**
     * Asks the goshop endpoint, through GoshopTask, how this link should be opened, and acts on
     * the answer in its callbacks.
     */
    private void goShopHttp(String url) {

        // Only non-empty goshop URLs are sent; null from getFinalGoshopUrl stops here.
        if (TextUtils.isEmpty(url) || !WebUtils.isGoshop(url)) {
            return;
        }

        final String finUrl = addUUidOnUrl(url);

        // Missing common headers are replaced by an empty map, so the task always gets a non-null
        // one.
        Map<String, String> header = ComInfoHelper.completeGoShop(context);
        if (header == null) {
            header = new HashMap<String, String>();
        }
        // Any earlier request is cancelled first, so only the latest goshop answer is acted on.
        cancelGoShopTask();
        mGoshopTask = new GoshopTask(context, finUrl, header);
        mGoshopTask.setListener(new UrlHttpListener<GoshopResponse>() {

            @Override
            public void onSuccess(GoshopResponse data) {
                // The tracking id is stored on urlBean, so a later startToGoshop logs the same id.
                String gsTrackId = data.getTrackingId();
                urlBean.setGsTrackId(gsTrackId);
                tagProperty(((BaseFragmentWebview) iWebViewUI).pageProperty,
                        TextUtils.isEmpty(gsTrackId) ? null : gsTrackId);

                String sdkLink = data.getSdk(); // shop 的scheme link
                String linkerLink = data.getLinker(); // shop 的linker link
                String locationLink = data.getLocation(); // h5 页的link

                String pidType = data.getPid();

                boolean isOpenThirdApp = ComInfoHelper.isOpenThirdApp(context, data.getShopId());
                // A third-party app is used only when the shop allows it and the answer has an sdk
                // link, a linker link or a pid. Otherwise the location link is loaded in the web
                // view and the tips are shown.
                if (isOpenThirdApp && (!TextUtils.isEmpty(sdkLink)
                        || !TextUtils.isEmpty(linkerLink) || !TextUtils.isEmpty(pidType))) {
                    data.setGoshopUrl(finUrl);
                    // Open type 2 for id "712" with the app not installable via canOpenTaobao and
                    // an sdk link present means the sdk link is shown in the web view instead of
                    // calling the app.
                    int openType = getTbOpenType();
                    if ("712".equals(data.getShopId()) && !Utils.canOpenTaobao(context)
                            && openType == 2 && !TextUtils.isEmpty(sdkLink)) {
                        loadLocationWithoutTB(sdkLink);
                    } else {
                        // The broadcast carries the response, with the goshop URL added, and names
                        // this context class, so the matching screen's handler opens the app.
                        Intent intent = new Intent(Const.ACTION_CALL_THRID);
                        intent.putExtra("call_thrid_data", data);
                        intent.putExtra("class_name",
                                context.getClass().getName());
                        // The web view's hash code is added only when a web view exists.
                        if (iWebViewUI != null && iWebViewUI.getWebView() != null) {
                            intent.putExtra("webview_hash_code",
                                    iWebViewUI.getWebView().hashCode());
                        }
                        context.sendBroadcast(intent);
                    }
                } else {
                    // 强制打开 locationLink
                    openLocation(locationLink, finUrl);
                }
            }

            // Any request error falls back to loading the goshop URL directly.
            @Override
            public void onException(int code, String message) {
                // goshop请求不成功时，直接加载goshop地址
                startToGoshop(finUrl);
            }
        });
        // Starts the request; results arrive through the listener set above.
        mGoshopTask.execute2();

    }

    /**
     * 加载接口返回的链接，并显示拿货提示
     */
    private void openLocation(String locationLink, String finUrl) {
        // Loads the returned location first, then counts the visit and shows the tips for the
        // original goshop URL.
        loadLocation(locationLink);
        showGoshopTips(finUrl);
    }

    /**
     * An empty location is only logged and nothing is loaded.
     */
    private void loadLocation(String locationLink) {
        if (!TextUtils.isEmpty(locationLink)) {
            // The dispatcher may intercept the location; only if it does not is the link loaded
            // through the helper chain.
            if (!mDispatcher.shouldOverrideUrlLoading(webViewBean.getWebView(),
                    locationLink)) {
                loadIWebViewUrl(locationLink);
            }
        } else {
            VelronoLog.e("browser", "goshop response is error");
        }
    }

    /**
     * Cancels and forgets the pending request; safe to call when none exists.
     */
    private void cancelGoShopTask() {
        if (mGoshopTask != null) {
            mGoshopTask.cancelAndClean();
            mGoshopTask = null;
        }
    }

    /**
     * 获取拿货时淘宝的打开方式，无配置时为0
     */
    private int getTbOpenType() {
        // Without a shop config entry the open type is 0, which never matches the open type 2
        // check in goShopHttp.
        ConfigTaobao taobao = VelronoApplication.configResource.getTaobao();
        return taobao != null ? taobao.getTbOpenType() : 0;
    }

    /**
     * 在没有安装手机淘宝的情况下打开淘宝
     *
     * @param targetUrl 目标页面，可能是拿货后跳转出来的
     */
    private void loadLocationWithoutTB(final String targetUrl) {
        // An empty target does nothing, neither login nor load.
        if (TextUtils.isEmpty(targetUrl)) {
            return;
        }
        // 是否需要淘宝登录
        boolean needLogin = isTaobaoLoginNeeded();
        VelronoLog.d(TAG, "loadLocationWithoutTB: loginNeeded = " + needLogin);
        // When a login is needed, the OAuth page opens in BrowserSimpleActivity and the target
        // loads only from its result callback. If the context is not an Activity, nothing is
        // loaded.
        if (needLogin) {
            if (this.context instanceof Activity) {
                // 跳转登录页面
                Activity activity = (Activity) this.context;
                Bundle bundle = new Bundle();
                // The browser activity reads its page and title from the url and title extras.
                bundle.putString("url", URL_TAOBAO_LOGIN);
                bundle.putString("title", this.context.getString(R.string.taobao_login));
                Intent intent = new Intent(this.context, BrowserSimpleActivity.class);
                intent.putExtras(bundle);
                // The result arrives through the application's activity manager listener rather
                // than this module's onActivityResult.
                VelronoApplication.activityManager.startActivityForResult(activity, intent, null, new ActivityManager.OnActivityResultListener() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        // 检测淘宝登录，是否拿到access_token等
                        String loginUrl = resultCode == Activity.RESULT_OK && data != null ?
                                data.getStringExtra("taobao_return_url") : null;
                        // Only a successful login's answer is read; the target page loads whatever
                        // the login outcome, a cancelled login too.
                        processTaobaoLoginResult(loginUrl);
                        // 淘宝登录完成后，加载目标页面
                        iWebViewUI.loadUrl(targetUrl);
                    }
                });
            }
        } else {
            // 不需要淘宝登录，则直接跳转
            iWebViewUI.loadUrl(targetUrl);
        }
    }

    /**
     * Login is needed when no token is stored, the stored token is empty, it has expired, or the
     * JSON cannot be read.
     */
    private boolean isTaobaoLoginNeeded() {
        String tokenInfo = VelronoPreference.getString(context, "pref_go_shop_tao_bao_access_token", null);
        // No stored string at all means a login is needed; the JSON checks run only otherwise.
        boolean result = TextUtils.isEmpty(tokenInfo);
        if (!result) {
            try {
                JSONObject object = new JSONObject(tokenInfo);
                String token = object.getString(TOKEN);
                result = TextUtils.isEmpty(token);
                // token 是否过期
                if (!result) {
                    long expire = object.getLong(EXPIRE);
                    long current = VelronoUtils.getCurrentTimeSeconds();
                    // Expiry is inclusive: with expire 4600 a current time of 4600 already counts
                    // as expired.
                    result = current >= expire;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A missing key or a malformed value is treated like no token.
                result = true;
            }
        }
        return result;
    }

    /**
     * 处理淘宝登录结果
     *
     * @param result 登录返回的url
     */
    private void processTaobaoLoginResult(String result) {
        // A null or empty URL, from a cancelled or failed login, stores nothing.
        VelronoLog.d(TAG, "processTaobaoLoginResult: url = " + result);
        if (!TextUtils.isEmpty(result)) {
            Uri uri = Uri.parse(result);
            // An error query parameter ends processing without touching the stored token.
            String error = uri.getQueryParameter("error");
            if (error != null) {
                return;
            }
            // The token arrives in the fragment, e.g. "#access_token=abc&expires_in=3600" gives
            // token "abc" and expire 3600.
            String fragment = uri.getFragment();
            if (fragment == null) {
                return;
            }
            String[] queries = fragment.split("&");
            String token = null;
            long expire = 0;
            for (String query : queries) {
                // Only pairs that split into exactly two parts count, so a value that itself
                // contains "=" is skipped.
                String[] args = query.split("=");
                if (args != null && args.length == 2) {
                    if ("access_token".equals(args[0])) {
                        token = args[1];
                    } else if ("expires_in".equals(args[0])) {
                        expire = Utils.parseLong(args[1]);
                    }
                }
            }
            VelronoLog.d(TAG, "processTaobaoLoginResult: accessToken = " + token + ", expiresIn = " + expire);
            // Both a token and a positive lifetime are required, or the old stored value stays.
            if (token != null && expire > 0) {
                JSONObject object = new JSONObject();
                try {
                    object.put(TOKEN, token);
                    // The relative lifetime becomes an absolute time: expires_in 3600 at current
                    // time 1000 stores expire 4600, which isTaobaoLoginNeeded compares against the
                    // clock.
                    object.put(EXPIRE, expire + VelronoUtils.getCurrentTimeSeconds());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                VelronoPreference.saveString(context, "pref_go_shop_tao_bao_access_token", object.toString());
            }
        }
    }
}
