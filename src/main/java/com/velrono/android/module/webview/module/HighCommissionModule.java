/*
 * Rewrites item-page navigations in a WebView, for shops on a configured whitelist, into a goshop
 * request built from the page URL and its pid. It then loads the URL that the server returns.
 * onPageStarted records the pids of goshop entry links it sees, and it builds the shop's pid regex
 * table once. shouldOverrideUrlLoading pulls a pid from each navigation and, for a pid not seen
 * before, blocks the load and starts a GoshopTask. The success callback, the exception callback, a
 * Handler timeout and cleanGoshopTask all work on the shared mGoshopTask, mCurrentGoshopPid,
 * mInterruptedUrl and mErrorPid fields. On failure, timeout or an empty result, the blocked URL is
 * reloaded.
 */
package com.velrono.android.module.webview.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.GetResourceHelper;
import com.velrono.android.basicarc.network.business.VelronoBusiness;
import com.velrono.android.basicarc.util.ComInfoHelper;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.WebUtils;
import com.velrono.android.module.webview.interfaces.UrlHttpListener;
import com.velrono.android.module.webview.model.bean.GoshopResponse;
import com.velrono.android.module.webview.model.bean.UrlBean;
import com.velrono.android.module.webview.model.bean.WebViewBean;
import com.velrono.android.module.webview.task.GoshopTask;
import com.velrono.android.module.webview.util.UrlBusiness;
import com.velrono.browsercore.CompactWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 高佣改链
 */

public class HighCommissionModule extends BaseModule {
    private static final String TAG = "HighCommissionModule";
    // 详情页异步请求的超时时间
    private static final int GOSHOP_TASK_TIMEOUT = 10 * 1000;
    // 页面并发的非详情页请求默认取消的时间
    private static final int GOSHOP_DEFAULT_INTERVAL = 200;

    private Context mContext;
    private UrlBean mUrlBean;
    private WebViewBean mWebViewBean;
    private Handler mHandler;
    private String mShopId;
    private Runnable mTimeoutRunnable;

    private GoshopTask mGoshopTask;
    /**
     * Holds pids that went through a goshop entry link or got a successful goshop response.
     * shouldOverrideUrlLoading lets these pids load normally, so a pid is not requested again
     * after it succeeds.
     */
    private List<String> mPids = new ArrayList<>();

    private List<String> mShopWhiteList;
    /**
     * Keyed by the numeric shop id. getPid hands the stored map, or the list in it under the shop
     * id string, to the WebUtils item-id extractors.
     */
    private SparseArray<Map<String, List<String>>> mPidRegexMap = new SparseArray<>();
    // 记录发起转链当时的pid
    private String mCurrentGoshopPid;
    // 上一次被中断的url
    private String mInterruptedUrl;
    // 上一次失败的pid
    private String mErrorPid;
    /**
     * Start time of the latest goshop request; isExceedGoshopInterval measures elapsed time from
     * it.
     */
    private Long mTimestamp;
    /**
     * Makes initShopPidRegex run only once, on the first whitelisted page start, using the shop id
     * current at that moment.
     */
    private boolean mIsInitialized;
    /**
     * The lc captured when a goshop entry page starts; buildGoshopUrl sends it as the outside lc.
     */
    private String mLc;

    public HighCommissionModule(Context context, UrlBean urlBean, WebViewBean webViewBean) {
        // Posted for GOSHOP_TASK_TIMEOUT after each request. If the task is still running at that
        // point, it is handled like a failure for the pid recorded when the request began.
        mTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (mGoshopTask != null && mGoshopTask.getStatus() == AsyncTask.Status.RUNNING) {
                    handleGoshopException(mCurrentGoshopPid);
                }
            }
        };
        mContext = context;
        mUrlBean = urlBean;
        mWebViewBean = webViewBean;
        // The whitelist is read once, here. A null list makes isShopInWhiteList return false for
        // every shop, so both overrides do nothing.
        mShopWhiteList = VelronoApplication.configResource.getGeneral().overrideItemGoshopShops;
        mHandler = new Handler();
    }

    @Override
    public boolean onPageStarted(CompactWebView webView, VelronoUrl url, Bitmap favicon) {
        // The shop id is read again from the url bean on every page start, so whitelist and regex
        // lookups follow its current value.
        mShopId = mUrlBean.getId();
        if (!isShopInWhiteList(mShopId)) {
            return false;
        }
        if (!mIsInitialized) {
            initShopPidRegex(mShopId);
            mIsInitialized = true;
        }
        // A goshop entry URL means this item already went through goshop. Its pid is recorded so
        // shouldOverrideUrlLoading won't request it again.
        if (WebUtils.isGoshop(url.getUrl())) {
            String pid = getPidFromGoshop(url, mShopId);
            mLc = mUrlBean.getLc();
            if (!TextUtils.isEmpty(pid)) {
                mPids.add(pid);
                VelronoLog.d(TAG, "Save entry goshop pid: " + pid);
            }
        }
        return super.onPageStarted(webView, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final CompactWebView webView, VelronoUrl url) {
        // 此处需要用shopId
        mShopId = mUrlBean.getId();
        if (!isShopInWhiteList(mShopId)) {
            return false;
        }
        String urlString = url.getUrl();
        // Null when the URL is not an item page for this shop's regexes.
        final String pid = getPid(urlString, mShopId);
        // 判断此时是否有正在运行的请求，如果有的话，判断此请求pid是否为上次正打开的详情页pid
        if (mGoshopTask != null) {
            if (mGoshopTask.getStatus() == AsyncTask.Status.RUNNING) {
                // Case: a request is running, it started 150 ms ago, and the new URL has no pid.
                // The navigation is taken to be a parallel request from the page, and it is
                // swallowed. Case: 250 ms have passed, or the new URL is an item page. The running
                // request is cancelled, and the check below decides what happens.
                if (!isExceedGoshopInterval() && TextUtils.isEmpty(pid)) {
                    VelronoLog.d(TAG, GOSHOP_DEFAULT_INTERVAL + "毫秒内发起非详情页请求，认为是页面并行发起的非主要内容请求，忽略之！");
                    return true;
                } else {
                    if (isExceedGoshopInterval()) {
                        VelronoLog.d(TAG, "Cancel goshop http request!");
                    } else {
                        VelronoLog.d(TAG, GOSHOP_DEFAULT_INTERVAL + "毫秒内Cancel goshop http request! and load new product page! pid: " + pid);
                    }
                    cleanGoshopTask();
                }
            }
        }
        // 当是详情页并且pid还未获取到s_u时，才去请求转链接口
        if (!TextUtils.isEmpty(pid) && !mPids.contains(pid) && !pid.equals(mErrorPid)) {
            // Clearing the error pid lets a pid that failed before be tried again once another pid
            // is requested.
            mErrorPid = null;
            // Kept so that a failure, a timeout or an empty s_u can reload the page that was
            // blocked.
            mInterruptedUrl = urlString;
            goShopHttp(urlString, pid);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Cancels any earlier task before building a new one. The timeout is posted and the start time
     * stored after execute2, so isExceedGoshopInterval measures from this request.
     */
    private void goShopHttp(String url, final String pid) {
        VelronoLog.d(TAG, "Goshop http start! pid: " + pid);
        Map<String, String> commonParams = ComInfoHelper.completeGoShop(mContext);
        if (commonParams == null) {
            commonParams = new HashMap<>();
        }
        String goShopUrl = buildGoshopUrl(url, pid);
        cleanGoshopTask();
        mUrlBean.setTargetUrl(goShopUrl);
        // Stored because the timeout runnable has no pid of its own to report.
        mCurrentGoshopPid = pid;
        mGoshopTask = new GoshopTask(mContext, goShopUrl, commonParams);
        mGoshopTask.setListener(new UrlHttpListener<GoshopResponse>() {
            @Override
            public void onSuccess(GoshopResponse data) {
                // 取消掉超时任务
                mHandler.removeCallbacks(mTimeoutRunnable);
                VelronoLog.d(TAG, "Goshop http success! pid: " + pid);
                // The pid is recorded even when s_u is empty, so later navigations to this item
                // are not blocked again.
                mPids.add(pid);
                String targetUrl = data.getSdk();
                if (!TextUtils.isEmpty(targetUrl)) {
                    VelronoLog.d(TAG, "s_u: " + targetUrl + "   pid: " + pid);
                    mWebViewBean.getWebView().loadUrl(targetUrl);
                    // 记录成功转链详情页pid
                    Map<String, String> map = new HashMap<>();
                    map.put("pid", pid + "");
                    UserActLogCenter.onEvent(VelronoApplication.instance, "jd_gaoyong_replace", map);
                } else {
                    VelronoLog.d(TAG, "s_u is empty, reload last url! url: " + mInterruptedUrl);
                    mWebViewBean.getWebView().loadUrl(mInterruptedUrl);
                }
            }

            @Override
            public void onException(int exception, String hint) {
                // Passes this request's pid, not mCurrentGoshopPid.
                handleGoshopException(pid);
            }
        });
        mGoshopTask.execute2();
        mHandler.postDelayed(mTimeoutRunnable, GOSHOP_TASK_TIMEOUT);
        mTimestamp = System.currentTimeMillis();
    }

    /**
     * Shared by the exception callback and the timeout. Marking the pid as failed makes
     * shouldOverrideUrlLoading let that pid through, so reloading the blocked URL is not turned
     * into another goshop request.
     */
    private void handleGoshopException(String pid) {
        cleanGoshopTask();
        mErrorPid = pid;
        VelronoLog.d(TAG, "Goshop exception! reload last url! url: " + mInterruptedUrl);
        mWebViewBean.getWebView().loadUrl(mInterruptedUrl);
    }

    @NonNull
    private String buildGoshopUrl(String url, String pid) {
        UrlBean urlBean = new UrlBean();
        urlBean.setId(mShopId);
        urlBean.setUrl(url);
        urlBean.setLcOutside(mLc);
        if (Utils.isUserOAuthValid()) {
            urlBean.setUid(GetResourceHelper.getMainUserId());
            urlBean.setSubUserId("" + VelronoApplication.userAuthdata.id);
        }
        String goShopUrl = UrlBusiness.buildGoshop(urlBean) + "&source=" + "override";
        goShopUrl += "&pid=" + pid;
        return goShopUrl;
    }

    private void initShopPidRegex(String shopId) {
        // A non-numeric shop id leaves id at 0, which goes to the generic branch.
        int id = 0;
        try {
            id = Integer.parseInt(shopId);
        } catch (NumberFormatException e) {
            // ignore
        }
        // Shop 712 gets the map that preferRegexs returns for raw resource 1. Shop 544 gets a map
        // keyed "544" that holds getJd().jdRegList. Any other shop looks up its list in the shop
        // config. When no regex is found, nothing is stored.
        if (712 == id) {
            Map<String, List<String>> regexMap = VelronoBusiness.getInstance(mContext).preferRegexs(Utils.getFromRaw(mContext, 1), 1);
            if (regexMap != null) {
                mPidRegexMap.put(712, regexMap);
            }
        } else if (544 == id) {
            if (VelronoApplication.configResource.getJd().jdRegList != null) {
                Map<String, List<String>> jdMap = new HashMap<>();
                jdMap.put(String.valueOf(544), VelronoApplication.configResource.getJd().jdRegList);
                mPidRegexMap.put(544, jdMap);
            }
        } else {
            List<String> regex = VelronoApplication.configResource.getShop().getRegexAll().get(id);
            if (regex != null) {
                Map<String, List<String>> regexMap = new HashMap<>();
                regexMap.put(shopId, regex);
                mPidRegexMap.put(id, regexMap);
            }
        }
    }

    /**
     * 高佣白名单判断
     */
    private boolean isShopInWhiteList(String shopId) {
        if (mShopWhiteList != null) {
            return mShopWhiteList.contains(shopId);
        }
        return false;
    }

    /**
     * Example: with GOSHOP_DEFAULT_INTERVAL at 200, a request started 150 ms ago gives false, and
     * one started 250 ms ago gives true.
     */
    private boolean isExceedGoshopInterval() {
        long interval = 0;
        if (mTimestamp != 0) {
            interval = System.currentTimeMillis() - mTimestamp;
        }
        return interval > GOSHOP_DEFAULT_INTERVAL;
    }


    /**
     * An explicit pid query parameter wins. Otherwise the pid is taken from the URL in the go
     * parameter, using the shop's regexes. An empty pid is returned unchanged when shopId is
     * empty.
     */
    private String getPidFromGoshop(VelronoUrl url, String shopId) {
        String pid = url.getQueryParameter("pid");
        if (TextUtils.isEmpty(pid)) {
            // 没有pid参数时，从go参数的链接中解析
            if (!TextUtils.isEmpty(shopId)) {
                String realUrl = url.getQueryParameter("go");
                return getPid(realUrl, shopId);
            }
        }
        return pid;
    }

    /**
     * Shop 712 uses the numeric extractor, and a result of zero or less becomes null. Other shops
     * need a numeric shopId and a stored regex map, or the result is null.
     */
    private String getPid(String url, String shopId) {
        if (String.valueOf(712).equals(shopId)) {
            long pid = WebUtils.getTaobaoItemId(url, mPidRegexMap.get(712));
            return pid > 0 ? String.valueOf(pid) : null;
        } else {
            int shopIdInt = 0;
            try {
                shopIdInt = Integer.parseInt(shopId);
            } catch (NumberFormatException e) {
                return null;
            }
            Map<String, List<String>> map = mPidRegexMap.get(shopIdInt);
            if (map == null) {
                return null;
            }
            return WebUtils.getB2CItemId(url, map.get(shopId));
        }
    }

    @Override
    public void onDestroy() {
        cleanGoshopTask();
        super.onDestroy();
    }

    private void cleanGoshopTask() {
        // The pending timeout is removed even when there is no task. Besides cancelling, the
        // listener is set to null, so the old task no longer refers to this module's callbacks.
        mHandler.removeCallbacks(mTimeoutRunnable);
        if (mGoshopTask == null) {
            return;
        }
        mGoshopTask.cancel(true);
        mGoshopTask.setListener(null);
        mGoshopTask = null;
    }
}
