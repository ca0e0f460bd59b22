/*
 * Routes add-to-cart requests by supplier id. Each supplier's install callbacks add its id to, or
 * remove it from, a static enabled list through initSuccess and initFailed. process checks info
 * and context, then sends "712" to Alibc and "544" to JDKepler, but only when that id is in the
 * enabled list; any other case reports an sId error through CartRecord.fillInfo. The class also
 * holds the shared parameter keys, result codes, resource-based tips, and the callback interfaces
 * the supplier wrappers use.
 */
package com.velrono.android.module.addcart;

import android.app.Activity;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.lib.R;

import java.util.LinkedList;
import java.util.List;

public class CartManager {

    static final String CART_TAG = "Cart";

    public static final String PARAMETER_KEY_SID = "sId";
    public static final String PARAMETER_KEY_CONFIG = "cf";
    public static final String PARAMETER_KEY_TYPE = "type";
    public static final String PARAMETER_KEY_CB = "cb";
    public static final String PARAMETER_KEY_CD = "cd";

    /**
     * Result codes that the suppliers store in CartRecord.
     */
    static final int ACTION_FAILED = -1;
    static final int ACTION_SUCCESS = 0;
    public static final String PARAMETER_KEY_VALUE_CHECK = "check";
    public static final String PARAMETER_KEY_VALUE_ADD = "add";

    static final String ERROR_MSG_DEFAULT = "failed";

    // 供应商 标记状态
    private static List<String> sCART_ENABLE = new LinkedList<>();

    static void initSuccess(String factory) {
        if (TextUtils.isEmpty(factory)) {
            return;
        }
        if (sCART_ENABLE.contains(factory)) {
            return;
        }
        sCART_ENABLE.add(factory);
    }

    /**
     * Removing an id that was never registered does nothing.
     */
    static void initFailed(String factory) {
        if (TextUtils.isEmpty(factory)) {
            return;
        }
        if (!sCART_ENABLE.contains(factory)) {
            return;
        }
        sCART_ENABLE.remove(factory);
    }

    @NonNull
    public static List<String> obtainEnableCarts() {
        // Returns the live list, not a copy, so any change a caller makes also changes routing in
        // process.
        return sCART_ENABLE;
    }

    public static void process(final CartRecord.Info info, final Activity context, final TradeCallback callback) {
        if (info == null) {
            String tip = obtainTip(R.string.ifanli_parameter_parser_exception);
            if (callback != null) {
                callback.onCartResult(CartRecord.fillInfo(tip));
            }
            return;
        }
        if (context == null) {
            String tip = obtainTip(R.string.add_to_cart_context_exception);
            if (callback != null) {
                callback.onCartResult(CartRecord.fillInfo(tip));
            }
            return;
        }

        String sId = info.getsId();
        // An enabled id other than "712" or "544" also falls through to the sId error.
        if (obtainEnableCarts().contains(sId)) {
            if ("712".equals(sId)) {
                Alibc.AlibcHelper.try2Add2Cart(info, context, callback);
                return;
            } else if ("544".equals(sId)) {
                JDKepler.JDKeplerHelper.try2Add2Cart(info, context, callback);
                return;
            }
        }
        String tip = obtainTip(R.string.ifanli_parameter_sid_exception);
        if (callback != null) {
            callback.onCartResult(CartRecord.fillInfo(tip));
        }
    }

    @NonNull
    public static String obtainTip(int resId) {
        // Non-positive resource ids give "". An unknown positive id makes Resources.getString
        // throw Resources.NotFoundException.
        if (resId <= 0) {
            return "";
        }
        Resources resources = VelronoApplication.instance.getResources();
        if (resources == null) {
            return "";
        }
        return resources.getString(resId);
    }


    interface InitCallback {
        void onSuccess();

        void onFailure(int errCode, String msg);
    }

    interface ActionCallback {
        /**
         * The boolean result is ignored by the API wrappers that call these handlers.
         */
        boolean onSuccess(int code, String msg);

        boolean onError(int code, String msg);
    }

    interface LoginCallback<T> {
        void onAuthSuccess(T userName);

        void onAuthFailed(int code, String errorMsg);
    }
}
