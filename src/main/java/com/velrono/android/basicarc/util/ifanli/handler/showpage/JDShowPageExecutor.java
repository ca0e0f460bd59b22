/*
 * Opens a shop link for shop id "544" in one of three ways: the shop's app through JDSDKManager, a
 * WeChat mini program, or an in-app web page. ShowPageHandler first asks isNeedGoshop, then either
 * calls handleWithoutGoShop or runs a goshop request whose start, success and failure reach the
 * onGoshop callbacks here. On success the response is wrapped in a ShowPageBean and given to
 * ShowPageStrategy, which calls back showPageWithType with a type. Type "1" needs the response's
 * sdk value, "2" needs its wXPath, and "0" opens the web page. The JumpLayerManager made at goshop
 * start is shared state: success waits for its countdown, and failure cancels it.
 */
package com.velrono.android.basicarc.util.ifanli.handler.showpage;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.basicarc.manager.JDSDKManager;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.PageProperty;
import com.velrono.android.basicarc.model.bean.ShopIfanliBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.util.UrlUtils;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.layer.jumplayer.JumpLayerManager;
import com.velrono.android.module.webview.model.bean.GoshopResponse;
import com.velrono.android.module.webview.model.bean.UrlBean;
import com.velrono.android.module.webview.util.UrlBusiness;

import java.util.ArrayList;
import java.util.HashMap;

public class JDShowPageExecutor implements IShowPager, IShowPagerExecutor {

    /**
     * Built from the pri string and shop id; it holds the priority list read by isNeedGoshop and
     * calls showPageWithType with the types to try.
     */
    private ShowPageStrategy mShowPageStrategy;
    /**
     * Fallback show-page address, used by showPageInWebView when the config gives none for shop
     * "544".
     */
    private static final String LOCAL_JD_IFANLI_BACKUP = "ifanlicoupon://m.velrono.com/app/show/web?style=2&url=http%3A%2F%2Ffun.velrono.com%2Fgoshop%2Fgo%3Fid%3D544%26wp%3D1&wb=2";
    /**
     * Created in onGoshopStart and null before that; read on success to wait for the layer and on
     * failure to cancel it.
     */
    private JumpLayerManager mJumpLayerManager;


    public JDShowPageExecutor(String shopId, String pri) {
        mShowPageStrategy = ShowPageStrategy.init(this, pri, shopId);
    }


    @Override
    public boolean isShopAPPInstalled() {
        return JDSDKManager.isJdInstalled();
    }

    /**
     * The url is not looked at. Goshop is needed only when the priority list has type "1" or "2",
     * because those paths read sdk or wXPath from the goshop response; a list of only "0", or no
     * strategy, opens the web page directly.
     */
    @Override
    public boolean isNeedGoshop(String url) {
        if (mShowPageStrategy == null) {
            return false;
        } else {
            ArrayList<String> pri = mShowPageStrategy.getPriList();
            return pri != null && (pri.contains("2") || pri.contains("1"));
        }

    }

    /**
     * Used when the link is not already a goshop link. It wraps the link with the fixed id "544",
     * the lc found inside the link and the outside lc, and adds the page uuid as guid only from a
     * BaseSherlockActivity.
     */
    @Override
    public String generateGoShopUrl(Context context, String link, String lc) {
        UrlBean urlBean = new UrlBean();
        if (context instanceof BaseSherlockActivity) {
            PageProperty pageProperty = ((BaseSherlockActivity) context).pageProperty;
            urlBean.setGuid(pageProperty.getUuid());
        }
        urlBean.setUrl(link);
        urlBean.setId("544");
        urlBean.setLcInUrl(UrlUtils.getLcFromUrl(link));
        urlBean.setLcOutside(lc);

        return UrlBusiness.buildUrl(urlBean);
    }

    @Override
    public void handleWithoutGoShop(Context context, String link, String lc) {
        showPageInWebView(context, link, lc);
    }


    /**
     * The jump layer covers the screen while goshop runs.
     */
    @Override
    public void onGoshopStart(Context context, String url, String shopId) {
        mJumpLayerManager = new JumpLayerManager(context);
        mJumpLayerManager.startPreLayer(shopId);
    }

    @Override
    public void onGoshopSuccess(Context context, String goShopUrl, String originUrl, String lc, GoshopResponse goshopResponse) {

        // A null response shows nothing.
        if (goshopResponse == null) {
            return;
        }
        // An empty sdk together with an empty wXPath is only logged; the strategy still receives
        // the bean.
        if (TextUtils.isEmpty(goshopResponse.getSdk()) && TextUtils.isEmpty(goshopResponse.getwXPath())) {
            UserActLogCenter.onEvent(context, "goshop_result_error");
        }

        if (mShowPageStrategy == null) {
            return;
        }
        ShowPageBean showPageBean = new ShowPageBean(goShopUrl, originUrl, lc, goshopResponse);
        showPageAfterAnimation(context, showPageBean);
    }

    /**
     * Hands the page to the strategy and passes this executor, so the strategy can call
     * showPageWithType; with a jump layer, once it has shown the shop's rule and counted down (a
     * layer cancelled by the user shows nothing).
     */
    private void showPageAfterAnimation(final Context context, final ShowPageBean showPageBean) {
        // With no layer, which is the case when success arrives before onGoshopStart, or with a
        // finished layer, there is nothing to wait for, so the page is shown at once.
        if (mJumpLayerManager == null || mJumpLayerManager.isFinished()) {
            mShowPageStrategy.doShowPage(context, showPageBean, this);
            return;
        }
        mJumpLayerManager.setCallback(new JumpLayerManager.JumpLayerCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onFinish() {
                mShowPageStrategy.doShowPage(context, showPageBean, JDShowPageExecutor.this);
            }
        });
        // The callback is set before the layer starts, so it is in place when the countdown ends.
        mJumpLayerManager.startLayer(mShowPageStrategy.getShopId(), showPageBean.getGoShopUrl());
    }

    /**
     * Cancels any running layer first so it does not cover the web page, then logs and opens the
     * original link in the web view.
     */
    @Override
    public void onGoshopFail(final Context context, String link, final String lc, int errorno, String message) {

        if (mJumpLayerManager != null) {
            mJumpLayerManager.cancel();
        }
        UserActLogCenter.onEvent(context, "goshop_network_error");
        showPageInWebView(context, link, lc);
    }

    private void launchJDApp(Context context, GoshopResponse result, final OnShowPageListener listener) {
        // With no sdk value the listener gets onShowPageFailed; otherwise the launch is logged and
        // sdk goes to JDSDKManager, and no success callback follows.
        if (TextUtils.isEmpty(result.getSdk())) {
            if (listener != null) {
                listener.onShowPageFailed();
            }
            return;
        }

        UserActLogCenter.onEvent(VelronoApplication.instance, "jd_native_37624");
        JDSDKManager.getInstance().openJdApp(context, result.getSdk());

    }

    private void launchWxMiniProgram(Context context, GoshopResponse result, final OnShowPageListener listener) {
        if (TextUtils.isEmpty(result.getwXPath())) {
            if (listener != null) {
                listener.onShowPageFailed();
            }
            return;
        }

        // The mini program user name comes from the config entry for the strategy's shop id. A
        // null name, like an empty path, makes sendWxReq return false, so the listener gets
        // onShowPageFailed.
        boolean isStartSuc = ShowPageUtils.sendWxReq(context, mShowPageStrategy == null ? null : ShowPageUtils.getWxMiniProgramUn(mShowPageStrategy.getShopId()), result.getwXPath());
        if (isStartSuc) {
            recordLaunchMiniProgram();
        } else {
            if (listener != null) {
                listener.onShowPageFailed();
            }
        }


    }

    /**
     * Logged only when sendWxReq reported the request as sent.
     */
    private void recordLaunchMiniProgram() {
        HashMap<String, String> map = new HashMap<>();
        map.put("btn_name", "pull_wxminiapp");
        UserActLogCenter.onEvent(VelronoApplication.instance, "btn_click", map);
    }


    /**
     * 用配置的展示页(没有时用本地备用地址)在web中打开link
     */
    private void showPageInWebView(Context context, String originUrl, String lc) {
        ShopIfanliBean shopIfanliBean = VelronoApplication.configResource.getShop().getIfanliBean();
        String showWebUrl = "";
        if (shopIfanliBean != null) {
            showWebUrl = shopIfanliBean.getShowWebUrlWithShopId("544");
        }
        // Example: with no config entry for "544", showWebUrl stays "" and LOCAL_JD_IFANLI_BACKUP
        // is used instead.
        if (TextUtils.isEmpty(showWebUrl)) {
            showWebUrl = LOCAL_JD_IFANLI_BACKUP;
        }

        VelronoUrl velronoUrl = new VelronoUrl(showWebUrl);
        UrlBean urlBean = new UrlBean();
        urlBean.setId("544");
        urlBean.setUrl(originUrl);
        urlBean.setLcInUrl(UrlUtils.getLcFromUrl(originUrl));
        urlBean.setLcOutside(lc);

        // The original link, wrapped with id "544" and both lc values, replaces the show page's
        // url query parameter, the same key ShowPageHandler reads its target from.
        velronoUrl.addOrReplaceQuery(ShowPageHandler.PARAM_URL, UrlBusiness.buildUrl(urlBean));

        final SuperfanActionBean actionBean = new SuperfanActionBean();
        actionBean.setType(2);
        actionBean.setLink(velronoUrl.getUrl());

        // Only an Activity context opens anything. Posting to the main looper runs Utils.doAction
        // on the main thread, whichever thread the goshop callbacks arrive on.
        if (context instanceof Activity) {
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Utils.doAction((Activity) context, actionBean, "");
                }
            });
        }

    }


    /**
     * Maps a type from the strategy to a show path; any other type, null included, goes straight
     * to onShowPageFailed.
     */
    @Override
    public void showPageWithType(Context context, String type, ShowPageBean showPageBean, OnShowPageListener listener) {
        if ("2".equals(type)) {
            launchWxMiniProgram(context, showPageBean.getResult(), listener);
        } else if ("1".equals(type)) {
            launchJDApp(context, showPageBean.getResult(), listener);
        } else if ("0".equals(type)) {
            showPageInWebView(context, showPageBean.getLink(), showPageBean.getLc());
        } else {
            if (listener != null) {
                listener.onShowPageFailed();
            }
        }
    }
}
