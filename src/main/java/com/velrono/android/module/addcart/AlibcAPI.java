/*
 * Static wrapper over the Alibaba Baichuan trade SDK for Alibc: asynchronous SDK initialization
 * that applies taoke parameters once it succeeds, login shown from a new thread, a login-state
 * query, and an add-to-cart that reports an error. Every callback is checked for null before it is
 * forwarded. A private helper turns the pay result of a trade into a JSON string.
 */
package com.velrono.android.module.addcart;

import android.app.Activity;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.alipay.AliPayResult;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.velrono.android.application.VelronoApplication;
import com.velrono.android.lib.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class AlibcAPI {

    private AlibcAPI() {
    }

    /**
     * Initialization is asynchronous: the call returns at once, and the callback fires later from
     * the SDK.
     */
    static void init(final CartManager.InitCallback callback) {
        AlibcTradeSDK.asyncInit(VelronoApplication.instance, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    // The caller's onSuccess runs before the taoke parameters are set, so code in
                    // it cannot yet rely on them.
                    callback.onSuccess();
                }
                AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("TAOKE_PID_PLACEHOLDER", "", "");
                AlibcTradeSDK.setTaokeParams(alibcTaokeParams);
            }

            @Override
            public void onFailure(int errCode, String msg) {
                if (callback != null) {
                    callback.onFailure(errCode, msg);
                }
            }
        });
    }

    static void showLogin(final CartManager.LoginCallback<String> callback) {
        // Login is started from a new thread, so the callbacks below may run off the main thread,
        // which is why Alibc posts its toast to a main-looper Handler.
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                AlibcLogin.getInstance().showLogin(new  AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int loginResult, String openId, String userNick) {
                        if (callback != null) {
                            // Passes null as the user name; openId and userNick are dropped.
                            callback.onAuthSuccess(null);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (callback != null) {
                            callback.onAuthFailed(code, msg);
                        }
                    }
                });
            }
        };
        thread.start();
    }


    static boolean islogin() {
        return AlibcLogin.getInstance().isLogin();
    }

    /**
     * 加入购物车，当前直接回调失败。
     *
     * @param itemId
     * @param context
     */
    @Deprecated
    static boolean addItem2Cart(String itemId, Activity context, final CartManager.ActionCallback callback) {
        if (callback != null && context != null) {
            callback.onError(-1, context.getString(R.string.ifanli_parameter_sid_exception));
        }
        return false;
    }


    /**
     * Returns "" for a null result or a null payResult, and "{}" when both order lists are null or
     * empty. For example, failed orders ["a","b"] build "a,b," and then store "a,b" under
     * payFailedOrders.
     */
    private static String buildTradeResultStr(AlibcTradeResult alibcTradeResult) {
        if (alibcTradeResult == null) {
            return "";
        }
        JSONObject jsonObject = new JSONObject();
        AliPayResult payResult = alibcTradeResult.payResult;
        if (payResult == null) return "";
        if (payResult.payFailedOrders != null && payResult.payFailedOrders.size() > 0) {
            String payFailedOrders = "";
            for (int i = 0; i < payResult.payFailedOrders.size(); i++) {
                payFailedOrders += payResult.payFailedOrders.get(i) + ",";
            }
            try {
                // The list is non-empty, so the string ends in a comma, and substring removes that
                // last comma.
                jsonObject.putOpt("payFailedOrders", payFailedOrders.substring(0, payFailedOrders.length() - 1));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (payResult.paySuccessOrders != null && payResult.paySuccessOrders.size() > 0) {
            String paySuccessOrders = "";
            for (int i = 0; i < payResult.paySuccessOrders.size(); i++) {
                paySuccessOrders += payResult.paySuccessOrders.get(i) + ",";
            }
            try {
                jsonObject.putOpt("paySuccessOrders", paySuccessOrders.substring(0, paySuccessOrders.length() - 1));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }

}
