/*
 * Adds items to a cart through the Alibc trade SDK wrapper in AlibcAPI. install initializes the
 * SDK and records supplier "712" as enabled or disabled in CartManager, which routes requests here
 * only when that id is enabled. try2Add2Cart checks the item id, registers an activity-result hook
 * on the host activity, and then either adds to the cart directly or shows login first and starts
 * over. Results reach the TradeCallback, and the singleton's main-looper Handler is used only to
 * show the login-failure toast.
 */
package com.velrono.android.module.addcart;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.fastjson.JSONArray;
import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.ui.activity.base.IActivityResultCallBack;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.lib.R;

public class Alibc {

    /**
     * Bound to the main looper so that the toast posted from a login callback runs on the UI
     * thread; AlibcAPI.showLogin starts login on a new thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private Alibc() {
    }

    /**
     * Holder idiom: the Alibc instance is created on the first access to INSTANCE, and class
     * initialization makes that creation happen once.
     */
    private static final class Lazy {
        private static final Alibc INSTANCE = new Alibc();
    }

    public static class AlibcHelper {


        public static void install() {
            AlibcAPI.init(new CartManager.InitCallback() {
                @Override
                public void onSuccess() {
                    // This id must match the "712" that CartManager.process checks before it
                    // dispatches here.
                    CartManager.initSuccess("712");
                    VelronoLog.i(CartManager.CART_TAG, CartManager.obtainTip(R.string.bc_success_init));
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    CartManager.initFailed("712");
                    VelronoLog.i(CartManager.CART_TAG, CartManager.obtainTip(R.string.bc_failed_init));
                }
            });
        }

        /**
         * Returns false when the input is rejected. true only means the request was sent on; the
         * outcome comes later through the callback. info must be non-null, which
         * CartManager.process checks.
         */
        static boolean try2Add2Cart(final CartRecord.Info info, final Activity context, final TradeCallback callback) {
            final String sId = info.getsId();
            final String itemId = info.getItemId();
            if (TextUtils.isEmpty(itemId)) {
                if (callback != null) {
                    callback.onCartResult(CartRecord.fillInfo(sId, CartManager.ACTION_FAILED, CartManager.obtainTip(R.string.jd_kepler_exception_item_id)));
                }
                return false;
            }

            JSONArray legal = null;
            // An id that starts with "[" and parses as a JSON array is a multi-SKU list and is
            // rejected. If parsing throws, legal stays null and the string is used as is.
            if (itemId.startsWith("[")) {
                try {
                    legal = JSONArray.parseArray(itemId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //不支持一品多SKU
                if (legal != null && callback != null) {
                    callback.onCartResult(CartRecord.fillInfo(sId, CartManager.ACTION_FAILED, CartManager.obtainTip(R.string.jd_kepler_exception_item_id)));
                    return false;
                }
            }

            //需要通过 onActivityResult 接口回调，方实现。
            IActivityResultCallBack activityResultCallBack = new IActivityResultCallBack() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    try {
                        // Passes every activity result to the SDK's CallbackContext; exceptions
                        // are printed and swallowed.
                        CallbackContext.onActivityResult(requestCode, resultCode, data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            ((BaseSherlockActivity) context).putIActivityResultCallBack("baichuan", activityResultCallBack);

            boolean login = AlibcAPI.islogin();
            // After a successful login, the whole method runs again, so the hook is registered
            // again and the login state is checked again.
            if (!login) {
                //需要登录
                doAlibcLoginAndCart(itemId, info, context, callback);
            } else {
                // With a non-null activity, AlibcAPI.addItem2Cart calls onError, so this path
                // reports ACTION_FAILED; the boolean the handlers return is ignored there.
                AlibcAPI.addItem2Cart(itemId, context, new CartManager.ActionCallback() {

                    @Override
                    public boolean onSuccess(int code, String msg) {
                        if (callback != null) {
                            callback.onCartResult(CartRecord.fillInfo(sId, CartManager.ACTION_SUCCESS, itemId, msg));
                        }
                        return false;
                    }

                    @Override
                    public boolean onError(int code, String msg) {
                        if (callback != null) {
                            callback.onCartResult(CartRecord.fillInfo(sId, CartManager.ACTION_FAILED, itemId, msg));
                        }
                        return false;
                    }
                });
            }
            return true;
        }

        private static void doAlibcLoginAndCart(final String itemId, final CartRecord.Info info, final Activity context, final TradeCallback callback) {
            final String sId = info.getsId();

            AlibcAPI.showLogin(new CartManager.LoginCallback<String>() {
                @Override
                public void onAuthSuccess(String userName) {
                    //登录成功后再执行一次
                    AlibcHelper.try2Add2Cart(info, context, callback);
                }

                @Override
                public void onAuthFailed(int code, final String errorMsg) {
                    // The login result may arrive off the main thread, so the toast is posted to
                    // the main-looper handler, while the callback is invoked on the current
                    // thread.
                    Lazy.INSTANCE.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(VelronoApplication.instance, errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    });
                    if (callback != null) {
                        callback.onCartResult(CartRecord.fillInfo(sId, CartManager.ACTION_FAILED, itemId, errorMsg));
                    }
                }
            });
        }
    }
}
