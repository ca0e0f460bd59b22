/*
 * Adds items to a cart for supplier "544" through JDKeplerAPI. A singleton, created lazily, holds
 * a key and a secret decoded at construction and a main-looper Handler. install passes the key and
 * secret to JDKeplerAPI.init, and its callbacks mark the supplier enabled or disabled in
 * CartManager. try2Add2Cart checks the SKUs, defaults quantities to one, and on certain error
 * codes goes through login and then starts over.
 */
package com.velrono.android.module.addcart;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.util.DES;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.lib.R;

public class JDKepler {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final String mAppKey;
    private final String mKeySecret;

    /**
     * Both values are decoded once, when the Lazy holder is first loaded.
     */
    private JDKepler() {
        mAppKey = DES.decodeValue("", "");
        mKeySecret = DES.decodeValue("", "");
    }

    private static final class Lazy {
        private static final JDKepler INSTANCE = new JDKepler();
    }

    public static class JDKeplerHelper {

        /**
         * Returns JDKeplerAPI.init's result, which is false when the key or the secret is empty.
         * The supplier is registered in CartManager only through the callbacks.
         */
        public static boolean install() {
            return JDKeplerAPI.init(Lazy.INSTANCE.mAppKey, Lazy.INSTANCE.mKeySecret, new CartManager.InitCallback() {
                @Override
                public void onSuccess() {
                    CartManager.initSuccess("544");
                    VelronoLog.i(CartManager.CART_TAG, CartManager.obtainTip(R.string.jd_kepler_success_init));
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    CartManager.initFailed("544");
                    VelronoLog.e(CartManager.CART_TAG, CartManager.obtainTip(R.string.jd_kepler_exception_init));
                }
            });
        }

        /**
         * 用户退出
         */
        public static void logout() {
            JDKeplerAPI.logout();
        }

        static boolean try2Add2Cart(final CartRecord.Info info, Activity context, final TradeCallback callback) {
            final String sId = info.getsId();
            final String[] skus = info.getSkus();
            // A missing or empty SKU array fails at once and returns false.
            if (skus == null || skus.length == 0) {
                if (callback != null) {
                    callback.onCartResult(CartRecord.fillInfo(sId, CartManager.ACTION_FAILED, CartManager.obtainTip(R.string.jd_kepler_exception_sku)));
                }
                return false;
            }
            int[] orgNbs = info.getNbs();
            // Missing quantities become {1}; otherwise the array is passed unchanged. For example,
            // skus {"a"} with nbs null sends {"a"} and {1}.
            if (orgNbs == null || orgNbs.length == 0) {
                orgNbs = new int[]{1};
            }
            final int[] nbs = orgNbs;

            JDKeplerAPI.add2Cart(context, skus, nbs, new CartManager.ActionCallback() {
                @Override
                public boolean onSuccess(int code, String msg) {
                    if (callback != null) {
                        callback.onCartResult(CartRecord.fillInfo(sId, CartManager.ACTION_SUCCESS, skus, nbs, "success"));
                    }
                    // The return value is ignored by JDKeplerAPI.add2Cart.
                    return true;
                }

                /**
                 * 帐户异常，触发帐户重新验证。
                 *
                 * @param code
                 * @param error
                 */
                void onAccountError(int code, final String error) {
                    // A successful login runs try2Add2Cart again from the start, so another
                    // account error there leads to another login.
                    JDKeplerAPI.login(context, new CartManager.LoginCallback<String>() {
                        @Override
                        public void onAuthSuccess(String userName) {
                            // 重新尝试
                            JDKeplerHelper.try2Add2Cart(info, context, callback);
                        }

                        @Override
                        public void onAuthFailed(int code, final String errorMsg) {
                            Lazy.INSTANCE.mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Both the toast and the result carry error, the original
                                    // add-to-cart message, not the login's errorMsg.
                                    Toast.makeText(VelronoApplication.instance, error, Toast.LENGTH_SHORT).show();
                                }
                            });
                            if (callback != null) {
                                callback.onCartResult(CartRecord.fillInfo(sId, CartManager.ACTION_FAILED, skus, nbs, error));
                            }
                        }
                    });
                }

                @Override
                public boolean onError(int code, String msg) {
                    // These four codes are treated as account errors and go to login instead of
                    // being reported; every other code fails at once.
                    switch (code) {
                        case 1003:
                        case 1004:
                        case 1022:
                        case -2001:
                            // 检测到账户异常，尝试登录一次
                            onAccountError(-1, msg);
                            break;

                        default:
                            if (callback != null) {
                                callback.onCartResult(CartRecord.fillInfo(sId, CartManager.ACTION_FAILED, skus, nbs, msg));
                            }
                            break;
                    }
                    return false;
                }
            });
            // true only means the request was sent on; the outcome arrives through the callback.
            return true;
        }

    }
}
