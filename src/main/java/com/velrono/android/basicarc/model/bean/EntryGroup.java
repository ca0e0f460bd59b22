/*
 * Holds an entry configuration returned as {info, status, data}: initFromJsonObject turns each
 * known group object inside data into an EntryList keyed by its group name, and reads the
 * promotion object into an EntryPromotionBean. The coupon layouts, categories, search tags,
 * guidance, hot words and second-floor bean are not filled by that method and change only through
 * their setters. Callers look up a group by passing one of the ENTRY_* group names to the map from
 * getEntryListMap.
 */
package com.velrono.android.basicarc.model.bean;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.module.coupon.bean.CouponCategory;
import com.velrono.android.module.coupon.bean.GuidanceBean;
import com.velrono.android.module.coupon.bean.entry.CouponMainLayout;
import com.velrono.android.module.coupon.bean.entry.CouponSearchTag;
import com.velrono.android.module.secondfloor.SecondFloorBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class EntryGroup extends JsonDataObject {

	/**
	 * Keys for sections other than the entry groups; initFromJsonObject looks up only
	 * ENTRY_PROMOTION among them.
	 */
	public static final String ENTRY_2ND_FLOOR = "second_floor";

	public static final String ENTRY_CATS = "cats";
	public static final String ENTRY_TAGS = "tags";
	public static final String ENTRY_GUIDANCE = "guidance";
	public static final String ENTRY_PROMOTION = "promotion";
	public static final String ENTRY_HEADER = "header";
	public static final String ENTRY_LAYOUT = "layout";
	public static final String ENTRY_SEARCH = "search";
	public static final String ENTRY_HOTWORDS = "hotwords";

	private String info;
	private int status;
	/**
	 * Null until initFromJsonObject or setEntryListMap runs; after parsing it is a map, empty when
	 * data is missing or holds no known groups.
	 */
	private Map<String, EntryList> entryListMap;
	private EntryPromotionBean entryPromotionBean;

	/**
	 * Group names that initFromJsonObject looks up inside data and uses as entryListMap keys;
	 * ENTRY_TAB maps to the JSON key tabbars.
	 */
	public static final String ENTRY_MONTANUS = "montanus";
	public static final String ENTRY_MAIN = "entry_main"; // 九宫格 entries
	public static final String ENTRY_MAIN_FOUR = "entry_main_four"; // 四格 entries
	public static final String ENTRY_MORE = "entry_more"; // 更多入口 entries
	public static final String ENTRY_USER = "entry_user"; // 个人中心分组 entries
	public static final String ENTRY_DISCOVER = "entry_discover"; // 发现分组 entries
	public static final String ENTRY_TAB = "tabbars";
	public static final String ENTRY_ALL_BUZ = "entry_all_buz"; //外贸或者全部分组
	private List<CouponMainLayout> mLayoutList;
	private List<CouponCategory> mCategories;
	private Map<String, List<CouponSearchTag>> mTagMap;
	private long mCategoryUpdateTime;
	private GuidanceBean mGuidance;
	private CouponHotWordBean mCouponHotWordBean;

	public EntryGroup() {
		super();
	}

	public EntryGroup(String jsonStr) throws HttpException {
		super(jsonStr);
	}

	public EntryGroup(JSONObject jsonObject) throws HttpException {
		super(jsonObject);
	}

	@Override
	public EntryGroup initFromJsonObject(JSONObject jsonObject) throws HttpException {
		if (jsonObject == null) {
			return null;
		}

		// A missing info becomes "" and a missing status 0.
		info = jsonObject.optString("info");
		status = jsonObject.optInt("status");
		// A missing or non-object data still yields an empty map and leaves the promotion bean
		// unset, with info and status read as usual.
		JSONObject dataObject = jsonObject.optJSONObject("data");
		// The map is replaced on every call, so groups from an earlier parse never remain;
		// capacity 10 holds the eight group keys read below.
		entryListMap = new HashMap<String, EntryList>(10);

		if (dataObject != null) {

			// 九宫格  entries
			JSONObject mainEntries = dataObject.optJSONObject(ENTRY_MAIN);
			// Each group is stored only when its value is a JSON object; an array, string or
			// missing key leaves that name out of the map rather than mapping it to null.
			if (mainEntries != null) {
				entryListMap.put(ENTRY_MAIN, new EntryList(mainEntries));
			}

			// 四格 entries
			JSONObject mainEntriesFour = dataObject.optJSONObject(ENTRY_MAIN_FOUR);
			if (mainEntriesFour != null) {
				entryListMap.put(ENTRY_MAIN_FOUR, new EntryList(mainEntriesFour));
			}

			// Tab
			JSONObject tabEntries = dataObject.optJSONObject(ENTRY_TAB);
			if (tabEntries != null) {
				entryListMap.put(ENTRY_TAB, new EntryList(tabEntries));
			}

			// 更多入口
			JSONObject moreEntries = dataObject.optJSONObject(ENTRY_MORE);
			if (moreEntries != null) {
				entryListMap.put(ENTRY_MORE, new EntryList(moreEntries));
			}

			// 个人中心分组
			JSONObject userEntries = dataObject.optJSONObject(ENTRY_USER);
			if (userEntries != null) {
				entryListMap.put(ENTRY_USER, new EntryList(userEntries));
			}

			// 发现分组
			JSONObject discoverEntries = dataObject.optJSONObject(ENTRY_DISCOVER);
			if (discoverEntries != null) {
				entryListMap.put(ENTRY_DISCOVER, new EntryList(discoverEntries));
			}

			// 外贸或者全部分组
			JSONObject allBuzEntries = dataObject.optJSONObject(ENTRY_ALL_BUZ);
			if (allBuzEntries != null) {
				entryListMap.put(ENTRY_ALL_BUZ, new EntryList(allBuzEntries));
			}

			// montanus 分组
			JSONObject pmtEntries = dataObject.optJSONObject(ENTRY_MONTANUS);
			if (pmtEntries != null) {
				entryListMap.put(ENTRY_MONTANUS, new EntryList(pmtEntries));
			}

			// 推广
			JSONObject promotionObject = dataObject.optJSONObject(ENTRY_PROMOTION);
			// Unlike entryListMap, entryPromotionBean is not reset when promotion is absent, so a
			// bean set earlier stays.
			if (promotionObject != null) {
				entryPromotionBean = new EntryPromotionBean(promotionObject);
			}

		}

		return this;
	}

	/**
	 * Not set by initFromJsonObject; it holds a value only after setEntry_second_floor.
	 */
	private SecondFloorBean entry_second_floor;
	public SecondFloorBean getEntry_second_floor() {
		return entry_second_floor;
	}
	
	public void setEntry_second_floor(SecondFloorBean entry_second_floor) {
		this.entry_second_floor = entry_second_floor;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Map<String, EntryList> getEntryListMap() {
		return entryListMap;
	}

	public void setEntryListMap(Map<String, EntryList> entryListMap) {
		this.entryListMap = entryListMap;
	}

	public EntryPromotionBean getEntryPromotionBean() {
		return entryPromotionBean;
	}

	
	public void setEntryPromotionBean(EntryPromotionBean entryPromotionBean) {
		this.entryPromotionBean = entryPromotionBean;
	}

	public List<CouponMainLayout> getLayoutList() {
		return mLayoutList;
	}

	public void setLayoutList(List<CouponMainLayout> layoutList) {
		mLayoutList = layoutList;
	}

	public List<CouponCategory> getCategories() {
		return mCategories;
	}

	public void setCategories(List<CouponCategory> categories) {
		mCategories = categories;
	}

	public Map<String, List<CouponSearchTag>> getTagMap() {
		return mTagMap;
	}

	public void setTagMap(Map<String, List<CouponSearchTag>> tagMap) {
		mTagMap = tagMap;
	}

	public long getCategoryUpdateTime() {
		return mCategoryUpdateTime;
	}

	public void setCategoryUpdateTime(long categoryUpdateTime) {
		mCategoryUpdateTime = categoryUpdateTime;
	}

	public GuidanceBean getGuidance() {
		return mGuidance;
	}

	public void setGuidance(GuidanceBean guidance) {
		mGuidance = guidance;
	}

	public CouponHotWordBean getCouponHotWordBean() {
		return mCouponHotWordBean;
	}

	public void setCouponHotWordBean(CouponHotWordBean couponHotWordBean) {
		mCouponHotWordBean = couponHotWordBean;
	}
}
