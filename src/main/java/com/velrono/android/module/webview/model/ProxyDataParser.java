package com.velrono.android.module.webview.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.velrono.android.module.resource.model.IDataParser;

import org.json.JSONObject;

import java.util.Map;

/**
 * Takes the shop page proxy rules ("proxy": shop id to proxy host) from the business resource and
 * stores them where the outer browser reads them (getProxy).
 */
public class ProxyDataParser implements IDataParser {

    private static final String KEY_PROXY = "proxy";
    private static final String PREF_NAME = "webview_proxy";

    private final Context mContext;

    public ProxyDataParser(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public String[] getConcernedKey() {
        return new String[]{KEY_PROXY};
    }

    @Override
    public void handleConcernedValue(Map<String, String> values) {
        if (values == null || values.get(KEY_PROXY) == null) {
            return;
        }
        try {
            JSONObject proxy = new JSONObject(values.get(KEY_PROXY));
            SharedPreferences.Editor editor = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
            editor.clear();
            java.util.Iterator<String> keys = proxy.keys();
            while (keys.hasNext()) {
                String shopId = keys.next();
                editor.putString(shopId, proxy.optString(shopId));
            }
            editor.apply();
        } catch (Exception e) {
            // malformed rules leave the stored ones
        }
    }

    /** The proxy of the shop's pages, or null when they load directly. */
    public static String getProxy(Context context, String shopId) {
        if (context == null || shopId == null) {
            return null;
        }
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(shopId, null);
    }
}
