package com.velrono.android.module.flt.model;

import android.content.ContentValues;
import android.content.Context;

import com.velrono.android.basicarc.db.VelronoDB;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.module.resource.model.IDataParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * Takes the default union-shop tips ("flt": on and off image, title and description) from the
 * business resource and stores them where FltManager.getDefaultTipsData reads them, and its union
 * shops ("ushops") in the shop table that FltManager lists; a shop already there keeps the user's
 * state.
 */
public class FltDataParser implements IDataParser {

    private static final String KEY_FLT = "flt";
    private static final String PREF_NAME = "flt_preference";

    private final Context mContext;

    public FltDataParser(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public String[] getConcernedKey() {
        return new String[]{KEY_FLT};
    }

    @Override
    public void handleConcernedValue(Map<String, String> values) {
        if (values == null || values.get(KEY_FLT) == null) {
            return;
        }
        try {
            JSONObject flt = new JSONObject(values.get(KEY_FLT));
            JSONObject on = flt.optJSONObject("on_tips");
            JSONObject off = flt.optJSONObject("off_tips");
            save("defaultOnTipsImg", on, "img");
            save("defaultOnTipsTitle", on, "title");
            save("defaultOnTipsDesc", on, "desc");
            save("defaultOffTipsImg", off, "img");
            save("defaultOffTipsTitle", off, "title");
            save("defaultOffTipsDesc", off, "desc");
            saveShops(flt.optJSONArray("ushops"));
        } catch (Exception e) {
            // malformed tips leave the stored ones
        }
    }

    private void saveShops(JSONArray shops) {
        for (int i = 0; shops != null && i < shops.length(); i++) {
            JSONObject shop = shops.optJSONObject(i);
            if (shop == null || shop.optString("id").isEmpty()) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("sid", shop.optString("id"));
            values.put("name", shop.optString("name"));
            values.put("logo", shop.optString("logo"));
            values.put("is_supprot_union", shop.optInt("is_supprot_union"));
            values.put("is_union_open", 1);
            values.put("is_often", 0);
            values.put("visit_time", 0);
            values.put("union_order", i + 1);
            VelronoDB.getInstance(mContext).insert(VelronoDB.TABLE_SHOP_ID, values);
        }
    }

    private void save(String prefKey, JSONObject tips, String field) {
        if (tips == null || !tips.has(field)) {
            return;
        }
        VelronoPerference.saveString(mContext, prefKey, tips.optString(field), PREF_NAME);
    }
}
