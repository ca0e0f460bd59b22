/*
 * Turns the JSON array that the injected search script returns into CouponSearchProductBean
 * objects, copying string fields one to one and building a click action from each item's link.
 */
package com.velrono.android.module.coupon.search.result.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.util.LcGroup;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.gson.GsonUtils;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchProductBean;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchProductStyle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TbSpiderResultParser {

    /**
     * Returns an empty list, never null, for a null or empty array, so the provider reports such a
     * reply as a success with no items.
     */
    public static List<CouponSearchProductBean> parseProductArray(JSONArray array, Context context) {
        List<CouponSearchProductBean> productBeans = new ArrayList<>();
        if (array == null || array.length() == 0) {
            return productBeans;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            productBeans.add(parseProduct(object, context));
        }
        return productBeans;
    }

    /**
     * Missing keys become empty strings through optString; the JSON keys img and area fill pic and
     * city.
     */
    public static CouponSearchProductBean parseProduct(JSONObject object, Context context) {
        CouponSearchProductBean bean = new CouponSearchProductBean();
        bean.setPid(object.optString("pid"));
        bean.setTitle(object.optString("title"));
        bean.setPic(object.optString("img"));
        bean.setPrice(object.optString("price"));
        bean.setCoupon_price(object.optString("coupon_price"));
        bean.setCoupon_info(object.optString("coupon_info"));
        bean.setVelrono(object.optString("velrono"));
        bean.setSale_info(object.optString("sale_info"));
        bean.setCity(object.optString("area"));
        bean.setCd(object.optString("cd"));
        bean.setFc_info(object.optString("fc_info"));
        bean.setGo_tip(object.optString("go_tip"));
        // custom_style holds a JSON string that Gson turns into a CouponSearchProductStyle; the
        // style stays unset when the string is empty.
        String custom_style = object.optString("custom_style");
        if (!TextUtils.isEmpty(custom_style)) {
            CouponSearchProductStyle style = GsonUtils.fromJson(custom_style, CouponSearchProductStyle.class);
            bean.setCustom_style(style);
        }
        // The link goes through Utils.getAuthPacketGoshop with the search group constant. Its fd
        // query is then set to 1 whether or not it was present, and the result is stored as a
        // type-2 action. Without a link the bean has no action.
        String goto_url = object.optString("link");
        if (!TextUtils.isEmpty(goto_url)) {
            goto_url = Utils.getAuthPacketGoshop(context, goto_url, LcGroup.SEARCH_HOME_H5_AND, String.valueOf(712));
            VelronoUrl velronoUrl = new VelronoUrl(goto_url);
            velronoUrl.addOrReplaceQuery("fd", "1");
            goto_url = velronoUrl.build();
            SuperfanActionBean actionBean = new SuperfanActionBean();
            actionBean.setType(2);
            actionBean.setLink(goto_url);
            bean.setAction(actionBean);
        }
        return bean;
    }


}
