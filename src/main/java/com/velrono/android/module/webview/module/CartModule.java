package com.velrono.android.module.webview.module;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.basicarc.constants.IfanliPathConsts;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.WebUtils;
import com.velrono.android.basicarc.util.ifanli.IfanliUtils;
import com.velrono.android.module.addcart.CartManager;
import com.velrono.android.module.addcart.CartRecord;
import com.velrono.android.module.addcart.JDKepler;
import com.velrono.android.module.addcart.TradeCallback;
import com.velrono.browsercore.CompactWebView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The page's add-to-cart link (/app/action/addcart?sId=&cf=&type=&cb=&cd=): type "check" answers
 * the shops whose cart can be used, "add" (the default) adds the item of cf ({"itemId", "skus",
 * "nbs"}) to the shop's cart through CartManager; the page's cb gets the result and cd.
 */
public class CartModule extends BaseModule {

    private static boolean sInstalled;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public CartModule(Context context) {
        mContext = context;
        if (!sInstalled) {
            sInstalled = true;
            // the Alibc cart starts with the app (VelronoApplication); JD's only here
            JDKepler.JDKeplerHelper.install();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(final CompactWebView view, VelronoUrl url) {
        if (!IfanliUtils.isVelronoScheme(url) || !IfanliPathConsts.ADD_TO_CART_PATH.equals(url.getPath())) {
            return false;
        }
        final String cb = url.getQueryParameter(CartManager.PARAMETER_KEY_CB);
        final String cd = url.getQueryParameter(CartManager.PARAMETER_KEY_CD);
        if (CartManager.PARAMETER_KEY_VALUE_CHECK.equals(url.getQueryParameter(CartManager.PARAMETER_KEY_TYPE))) {
            answer(view, cb, new JSONArray(CartManager.obtainEnableCarts()).toString(), cd);
            return true;
        }
        CartManager.process(parseInfo(url), mContext instanceof Activity ? (Activity) mContext : null, new TradeCallback() {
            @Override
            public void onCartResult(final String result) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        answer(view, cb, result, cd);
                    }
                });
            }
        });
        return true;
    }

    private static CartRecord.Info parseInfo(VelronoUrl url) {
        try {
            JSONObject cf = new JSONObject(url.getQueryParameter(CartManager.PARAMETER_KEY_CONFIG));
            JSONArray skuArray = cf.optJSONArray("skus");
            JSONArray nbArray = cf.optJSONArray("nbs");
            String[] skus = new String[skuArray == null ? 0 : skuArray.length()];
            int[] nbs = new int[nbArray == null ? 0 : nbArray.length()];
            for (int i = 0; i < skus.length; i++) {
                skus[i] = skuArray.optString(i);
            }
            for (int i = 0; i < nbs.length; i++) {
                nbs[i] = nbArray.optInt(i, 1);
            }
            return new CartRecord.Info(url.getQueryParameter(CartManager.PARAMETER_KEY_SID), cf.optString("itemId"), skus, nbs);
        } catch (Exception e) {
            return null;
        }
    }

    private static void answer(CompactWebView view, String cb, String result, String cd) {
        if (WebUtils.isJsFunctionName(cb)) {
            WebUtils.loadJs(view, "javascript:(function() {" + cb + "(" + result + "," + Utils.generateJsParamStr(cd) + ")})()");
        }
    }
}
