/*
 * Handles the /app/bc/showPage route: other paths return false, and this path returns true once
 * reached. Without a login, unless noLogin allows it, it starts LoginActivity carrying the whole
 * url. Otherwise an empty or "712" shop id goes to BaichuanUtils, and "544" gets an executor from
 * ShowPageExecutorFactory for the target in the url query parameter. The private handle then
 * either passes the target to the executor directly or builds a goshop url, runs GoshopTask and
 * forwards its start, success and failure to the executor. mShopId is set on each call and read
 * when goshop starts.
 */
package com.velrono.android.basicarc.util.ifanli.handler.showpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.base.general.util.Parameters;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.GetResourceHelper;
import com.velrono.android.basicarc.model.bean.PageProperty;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.util.BaichuanUtils;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.UrlUtils;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.WebUtils;
import com.velrono.android.basicarc.util.ifanli.base.IBaseIfanliHandler;
import com.velrono.android.module.login.activity.LoginActivity;
import com.velrono.android.module.webview.interfaces.UrlHttpListener;
import com.velrono.android.module.webview.model.bean.GoshopResponse;
import com.velrono.android.module.webview.model.bean.UrlBean;
import com.velrono.android.module.webview.task.GoshopTask;
import com.velrono.android.module.webview.util.UrlBusiness;

import java.util.HashMap;

/**
 * 直接跳转到淘宝/京东app接口
 * 必需参数 shopId
 * 可选参数 pri, noLogin, lc, url
 */

public class ShowPageHandler implements IBaseIfanliHandler {

    public static final String PARAM_URL = "url";
    private static final String TAG_SHOW_PAGE_HANDLER_PROPERTY_TYPE = "goshop";
    private String mShopId;// goshop开始时传给executor


    @Override
    public boolean handle(Context context, String url, Parameters params, String path) {

        if (!"/app/bc/showPage".equals(path)) {
            return false;
        }

        // From an Activity the login screen starts for a result with request code 0; from any
        // other context the NEW_TASK flag is added, because Android needs a new task to start an
        // Activity from outside one.
        if (isNeedLogin(params.getParameter("noLogin"))) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("extra_ifanli_only", url);
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 0);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else {

            mShopId = params.getParameter("shopId");
            String lc = params.getParameter("lc");
            // An empty shop id or 712 goes to BaichuanUtils with the raw url. This branch opens
            // only from an Activity context.
            if (TextUtils.isEmpty(mShopId) || "712".equals(mShopId)) {
                if (context instanceof Activity) {
                    BaichuanUtils.processBaicuanUrl(null, null, null, (Activity) context, url, null);
                }
                return true;
            }

            // Shop ids other than empty, "712" and "544" do nothing and still return true.
            if ("544".equals(mShopId)) {
                IShowPagerExecutor showPageExecutor = ShowPageExecutorFactory.create(mShopId, params.getParameter("pri"));

                if (showPageExecutor != null) {

                    VelronoUrl velronoUrlForShowPage = new VelronoUrl(url);

                    String targetUrl = velronoUrlForShowPage.getQueryParameter(PARAM_URL);

                    // A missing or empty url query parameter ends the request without any action.
                    if (!TextUtils.isEmpty(targetUrl)) {
                        handle(showPageExecutor, context, targetUrl, lc);
                    }
                } else {
                    VelronoLog.e("IfanliProcessor", "/app/bc/showPage shopid error:" + mShopId);
                }
            }

            return true;
        }

        return true;
    }

    // 需要goshop时先goshop，否则直接交给executor处理
    private void handle(final IShowPagerExecutor showPageExecutor, final Context context, final String link, String lc) {
        if (showPageExecutor == null) {
            return;
        }

        String goShopUrl = "";
        // A link that WebUtils already sees as a goshop link is only completed with user and lc
        // data; any other link is wrapped into a new goshop url by the executor.
        if (showPageExecutor.isNeedGoshop(link)) {
            if (WebUtils.isGoshop(link)) {
                goShopUrl = completeGoShopUrl(context, link, lc);
            } else {
                goShopUrl = showPageExecutor.generateGoShopUrl(context, link, lc);
            }

            goShop(showPageExecutor, context, goShopUrl, link, lc);
        } else {
            showPageExecutor.handleWithoutGoShop(context, link, lc);
        }
    }

    /**
     * Adds the guid from a BaseSherlockActivity page, and adds uid and sub-user id only when OAuth
     * is valid, so a logged-out call yields a url without user ids. UrlBusiness.completeGoshop
     * builds the result.
     */
    protected String completeGoShopUrl(Context context, String originUrl, String lc) {
        UrlBean urlBean = new UrlBean();
        urlBean.setUrl(originUrl);

        if (context instanceof BaseSherlockActivity) {
            urlBean.setGuid(((BaseSherlockActivity) context).pageProperty.getUuid());
        }
        if (Utils.isUserOAuthValid()) {
            urlBean.setUid(GetResourceHelper.getMainUserId());
            urlBean.setSubUserId("" + VelronoApplication.userAuthdata.id);
        }
        urlBean.setLcOutside(lc);
        urlBean.setLcInUrl(UrlUtils.getLcFromUrl(originUrl));

        return UrlBusiness.completeGoshop(urlBean);
    }

    private void goShop(final IShowPagerExecutor showPageExecutor, final Context context, final String goShopUrl, final String originUrl, final String lc) {
        GoshopTask mGoShopTask = new GoshopTask(context, goShopUrl);
        mGoShopTask.setListener(new UrlHttpListener<GoshopResponse>() {

            @Override
            public void onSuccess(GoshopResponse result) {
                if (showPageExecutor != null) {
                    showPageExecutor.onGoshopSuccess(context, goShopUrl, originUrl, lc, result);
                }

                // Tracking is sent only from a BaseSherlockActivity, after the executor has been
                // told. An empty tracking id is passed as null, so tagPropertyEvent leaves out the
                // trackingid key.
                String trackingId = result.getTrackingId();
                if (context instanceof BaseSherlockActivity) {
                    PageProperty pageProperty = ((BaseSherlockActivity) context).pageProperty;
                    tagPropertyEvent(context, pageProperty, TextUtils.isEmpty(trackingId) ? null : trackingId);
                }
            }

            @Override
            public void onException(int statusCode, String message) {
                if (showPageExecutor != null) {
                    showPageExecutor.onGoshopFail(context, originUrl, lc, statusCode, message);
                }
            }
        });

        mGoShopTask.execute2();

        // onGoshopStart runs after execute2, so if success reaches the executor first, no jump
        // layer exists yet and the page is shown at once.
        if (showPageExecutor != null) {
            showPageExecutor.onGoshopStart(context, goShopUrl, mShopId);
        }
    }


    private void tagPropertyEvent(Context context, PageProperty pageProperty, String trackingid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("uuid", pageProperty.getUuid());
        map.put("type", TAG_SHOW_PAGE_HANDLER_PROPERTY_TYPE);
        if (trackingid != null) {
            map.put("trackingid", trackingid);
        }
        UserActLogCenter.onEvent(context, "track_event", map);

    }

    private boolean isNeedLogin(String paramNoLogin) {

        // noLogin为空或0时，未登录则需要登录
        if (TextUtils.isEmpty(paramNoLogin) || "0".equals(paramNoLogin)) {
            return !Utils.isUserOAuthValid();
        }

        return false;
    }


}
