/*
 * Turns the product objects posted by the injected search script into MainSearchProductBean items.
 * It copies the string fields, parses an optional style object with Gson, and turns an optional
 * link into a click action. parseProductArray calls parseProduct once for each element and keeps
 * the array order.
 */
package com.velrono.android.module.mainsearch.result.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.util.LcGroup;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.gson.GsonUtils;
import com.velrono.android.module.mainsearch.result.bean.MainSearchProductBean;
import com.velrono.android.module.mainsearch.result.bean.MainSearchProductStyle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 将淘宝抓取过来的数据转换为一个产品类
 *
 */
public class TbSpiderResultParser {
	
	/**
	 * Returns an empty list rather than null for a null or empty array; otherwise each index gives
	 * one item, so the list size equals the array length.
	 */
	public static List<MainSearchProductBean> parseProductArray(JSONArray dataAry, Context context) {
		List<MainSearchProductBean> items = new ArrayList<>();
		if(null == dataAry || dataAry.length() == 0)
			return items;
		int len = dataAry.length();
		for(int i = 0; i<len; i++){
			MainSearchProductBean item = parseProduct(dataAry.optJSONObject(i), context);
			items.add(item);
		}
		return items;
	}
	
	/**
	 * Missing keys become empty strings, since optString returns "" for an absent key.
	 */
	public static MainSearchProductBean parseProduct(JSONObject obj, Context context){
		MainSearchProductBean item = new MainSearchProductBean();
		//商品id
		item.setPid(obj.optString("pid"));
		//标题
		item.setTitle(obj.optString("title"));
		//大图url
		item.setPic(obj.optString("img"));
		//价格
		item.setPrice(obj.optString("price"));
		//返利
		item.setVelrono(obj.optString("velrono"));
		//销量
		item.setSale_info(obj.optString("sale_info"));
		//地区
		item.setCity(obj.optString("area"));
		//抓的参数，跳转淘宝用
		item.setCd(obj.optString("cd"));
		
		item.setFc_info(obj.optString("fc_info"));
		
		item.setGo_tip(obj.optString("go_tip"));
		
		//自定义标签
		String customStyleStr = obj.optString("custom_style");
		// custom_style is parsed only when it is non-empty; otherwise the bean's style stays
		// unset.
		if (!TextUtils.isEmpty(customStyleStr)) {
			MainSearchProductStyle mainSearchProductStyle = GsonUtils
                    .fromJson(customStyleStr, MainSearchProductStyle.class);
			item.setCustom_style(mainSearchProductStyle);
		}
		
		String link = obj.optString("link");
		if (!TextUtils.isEmpty(link)) {
            // The raw link goes through getAuthPacketGoshop with the search group and the fixed
            // value 712. fd=1 is then set, replacing any fd already there, before the link becomes
            // a type-2 action.
            String linkUrl = Utils.getAuthPacketGoshop(context, link,
                        LcGroup.SEARCH_HOME_H5_AND, String.valueOf(712));
            VelronoUrl velronoUrl = new VelronoUrl(linkUrl);
            velronoUrl.addOrReplaceQuery("fd", "1");
            SuperfanActionBean action = new SuperfanActionBean();
            action.setType(2);
            action.setLink(velronoUrl.build());
            item.setAction(action);
		}

		return item;
	}
}
