/*
 * Helpers for WeChat mini program launches driven by app config: a global switch, a per-shop list
 * of mini program entries, and the WeChat SDK's install and API-support checks. getShopMiniProgram
 * is the lookup the other helpers build on, and sendWxReq sends the launch request for a given
 * user name and path.
 */
package com.velrono.android.basicarc.util.ifanli.handler.showpage;

import android.content.Context;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.ShopMiniProgramBean;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class ShowPageUtils {

    /**
     * @return 是否支持跳转到微信小程序
     */
    public static boolean isJumpMiniProgramAble(String shopId) {

        // Every check must pass: the switch value is exactly 1, the shop has a config entry with a
        // non-empty un, and WeChat is installed and supports the API. Any other switch value, such
        // as 0 or 2, returns false.
        int wxmnproEnable = VelronoApplication.configResource.getSwitchs().getWxmnpro_enable();


        if (wxmnproEnable != 1) {
            return false;
        }

        if (getShopMiniProgram(shopId) == null || TextUtils.isEmpty(getShopMiniProgram(shopId).getUn())) {
            return false;
        }

        if (!isWeiXinAPPInstalled()) {
            return false;
        }


        return true;
    }

    public static ShopMiniProgramBean getShopMiniProgram(String shopId) {
        List<ShopMiniProgramBean> shopMiniProgrambeans = VelronoApplication.configResource.getShop().getMiniProgramBeans();
        if (shopMiniProgrambeans != null) {

            for (ShopMiniProgramBean miniProgramBean : shopMiniProgrambeans) {
                // Returns the first matching entry. Null entries are skipped, and a null shopId or
                // a null list matches nothing.
                if (miniProgramBean != null && shopId != null && shopId.equals(miniProgramBean.getShopid())) {
                    return miniProgramBean;
                }
            }
        }

        return null;
    }

    public static String getWxMiniProgramUn(String shopId) {
        ShopMiniProgramBean shopMiniProgram = getShopMiniProgram(shopId);
        return shopMiniProgram == null ? null : shopMiniProgram.getUn();
    }

    public static boolean isWeiXinAPPInstalled() {
        IWXAPI api = WXAPIFactory.createWXAPI(VelronoApplication.instance, null);
        return api.isWXAppInstalled() && api.isWXAppSupportAPI();
    }

    public static boolean sendWxReq(Context mContext, String un, String wxPath) {
        // A null context or an empty un or wxPath returns false without touching the SDK;
        // otherwise the result is what sendReq reports.
        if (mContext == null || TextUtils.isEmpty(un) || TextUtils.isEmpty(wxPath)) {
            return false;
        }

        IWXAPI mIWXAPI = WXAPIFactory.createWXAPI(mContext, "YOUR_WEIXIN_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

        req.userName = un; // 填小程序原始id
        req.path = wxPath;
        // 可传入小程序页面路径，
        // 微信客户端会在拉起小程序页面，打开path对应页面
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        return mIWXAPI.sendReq(req);
    }

}
