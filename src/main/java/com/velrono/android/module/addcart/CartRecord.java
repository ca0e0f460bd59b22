package com.velrono.android.module.addcart;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An add-to-cart request (the shop's item or skus with their numbers) and the JSON result that is
 * reported for it.
 */
public class CartRecord {

    public static class Info {
        private String sId;
        private String itemId;
        private String[] skus;
        private int[] nbs;

        public Info(String sId, String itemId, String[] skus, int[] nbs) {
            this.sId = sId;
            this.itemId = itemId;
            this.skus = skus;
            this.nbs = nbs;
        }

        public String getsId() {
            return sId;
        }

        public String getItemId() {
            return itemId;
        }

        public String[] getSkus() {
            return skus;
        }

        public int[] getNbs() {
            return nbs;
        }
    }

    public static String fillInfo(String msg) {
        return fillInfo(null, CartManager.ACTION_FAILED, msg);
    }

    public static String fillInfo(String sId, int code, String msg) {
        return result(sId, code, msg).toString();
    }

    public static String fillInfo(String sId, int code, String itemId, String msg) {
        JSONObject object = result(sId, code, msg);
        put(object, "itemId", itemId);
        return object.toString();
    }

    public static String fillInfo(String sId, int code, String[] skus, int[] nbs, String msg) {
        JSONObject object = result(sId, code, msg);
        JSONArray skuArray = new JSONArray();
        JSONArray nbArray = new JSONArray();
        for (int i = 0; skus != null && i < skus.length; i++) {
            skuArray.put(skus[i]);
        }
        for (int i = 0; nbs != null && i < nbs.length; i++) {
            nbArray.put(nbs[i]);
        }
        put(object, "skus", skuArray);
        put(object, "nbs", nbArray);
        return object.toString();
    }

    private static JSONObject result(String sId, int code, String msg) {
        JSONObject object = new JSONObject();
        put(object, CartManager.PARAMETER_KEY_SID, sId);
        put(object, "code", code);
        put(object, "msg", msg);
        return object;
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            object.putOpt(key, value);
        } catch (JSONException e) {
            // keys are never null
        }
    }
}
