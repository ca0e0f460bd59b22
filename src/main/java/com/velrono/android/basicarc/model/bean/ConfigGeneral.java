/*
 * Turns a general configuration payload read by a Jackson streaming parser into a ConfigGeneral
 * bean. streamParse walks the outer object and passes the string value of "content" to
 * parseContent. parseContent opens a second parser over that text and sends each known key to a
 * field assignment, a helper, another bean's streamParse, or Gson. Unknown keys are skipped with
 * StreamParserUtil.skipNewNameField. Each helper is entered with the parser on the value's start
 * token and returns after consuming the matching end token, so the caller's loop resumes at the
 * next field name.
 */
package com.velrono.android.basicarc.model.bean;

import android.text.TextUtils;

import com.velrono.android.basicarc.model.bean.reource.ConfigFLRule;
import com.velrono.android.basicarc.model.bean.reource.ConfigFav;
import com.velrono.android.basicarc.model.bean.reource.ConfigHaitao;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.gson.GsonUtils;
import com.velrono.android.basicarc.util.streamparser.StreamParserUtil;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ConfigGeneral extends JsonDataObject {

	
	public ConfigGeneral() {
		
	}
	
	public ConfigGeneral(String json) throws HttpException{
		super(json);
	}
	
	public ConfigGeneral(JSONObject json) throws HttpException{
		super(json);
	}
	
	/**
	 * Expects jp to sit on the outer START_OBJECT, so the loop's first nextToken lands on a
	 * FIELD_NAME; returns after consuming that object's END_OBJECT.
	 */
	public static ConfigGeneral streamParse(JsonParser jp) throws Exception {
		ConfigGeneral obj = new ConfigGeneral();
		
		//设置默认值
		obj.appup_interval = 86400L;
		
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String tempFieldName = jp.getCurrentName();
			
			// Moves from the FIELD_NAME to its value, so getText below returns the value rather
			// than the key.
			jp.nextToken();
			
			if("content".equals(tempFieldName)){
				
				// The content value is itself JSON carried as text, so it is parsed by its own
				// parser rather than as nested tokens.
				parseContent(jp.getText(), obj);
			}else{
				StreamParserUtil.skipNewNameField(jp);
			}
		}
		
		return obj;
	}

	/**
	 * Most helpers clear their list or map first, but get_token_providers, anti_hijacking and
	 * block_bl_website append to what is already stored, so parsing twice into the same object
	 * accumulates those three.
	 */
	private static void parseContent(String content, ConfigGeneral obj) throws Exception{
		
		JsonParser jp = StreamParserUtil.getJsonFactory().createParser(content);
		
		// Consumes the root START_OBJECT of the content text so the loop below starts at the first
		// field name.
		jp.nextToken();
		
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String tempFieldName = jp.getCurrentName();
			
			jp.nextToken();
			
			if ("splashLimit".equals(tempFieldName)) {
				obj.splashLimit = jp.getIntValue();
			} else if ("internalPage".equals(tempFieldName)) {
				parseInternalPage(jp, obj);
			} else if ("ota".equals(tempFieldName)) {
				parseOTA(jp, obj);
			} else if ("goshop".equals(tempFieldName)) {
				parseGoShopRule(jp, obj);
			} else if ("web_page_action".equals(tempFieldName)) {
				parseWebPageAction(jp, obj);
			} else if ("sclick_rule".equals(tempFieldName)) {
				parseSclickRule(jp, obj);
			} else if ("unionreg_bindemail".equals(tempFieldName)) {
				// Only the number 1 gives true; 0, 2 or any other value gives false.
				obj.nobindMail = jp.getIntValue() == 1? true : false;
			} else if ("update_resource_interval".equals(tempFieldName)) {
				obj.updateResourceInterval = jp.getIntValue();
			} else if ("update_push_interval".equals(tempFieldName)) {
				obj.updatePushInterval = jp.getIntValue();
			} else if ("alipay_url".equals(tempFieldName)) {
				obj.alipay_url = jp.getText();
			} else if ("special_urls".equals(tempFieldName)) {
				parseSpecialUrls(jp, obj);
			} else if ("version_loc".equals(tempFieldName)) {
				obj.version_loc = jp.getText();
			} else if ("push".equals(tempFieldName)) {
				parsePush(jp, obj);
			} else if ("post".equals(tempFieldName)) {
				parsePost(jp, obj);
			} else if ("anti_hijacking".equals(tempFieldName)) {
				parseAntiHijacking(jp, obj);
			} else if ("super".equals(tempFieldName)) {
				// The subtree is passed to Gson as a string instead of being read token by token;
				// search, nine_search, footprint, guid and coupon_home use the same route.
				obj.configSuper = GsonUtils.fromJson(StreamParserUtil.getValueAsString(jp, content),
						ConfigSuper.class);
			} else if ("block_bl_website".equals(tempFieldName)) {
				// 黑白名单配置
				parseBlockBlWebsize(jp, obj);
			} else if ("tb_search".equals(tempFieldName)) {
				// Delegated parsers must leave jp on the value's closing token, or the loop here
				// would misread the following field.
				obj.taobaoSearch = ConfigTaobaoSearch.streamParse(jp, content);
			} else if ("popup".equals(tempFieldName)) {
				parsePopup(jp, obj);
			} else if ("velrono_pages".equals(tempFieldName)) {
				// 返利页面的URL
				parseFanlipages(jp, obj);
			} else if ("loc".equals(tempFieldName)) {
				
				parseLocation(jp, obj);
			} else if ("gs_limit_num".equals(tempFieldName)) {
				
				obj.goShopNum = jp.getIntValue();
				
			} else if ("velrono_rule".equals(tempFieldName)) {
				obj.flRule = ConfigFLRule.streamParse(jp);
			} else if ("overseas".equals(tempFieldName)) {
				obj.haitao = ConfigHaitao.streamParse(jp, content);
			} else if ("favorite".equals(tempFieldName)) {
				obj.fav = ConfigFav.streamParse(jp);
			} else if ("search".equals(tempFieldName)) {
				obj.configSearch = GsonUtils.fromJson(StreamParserUtil.getValueAsString(jp, content),
						ConfigCommonSearch.class);
			} else if ("ntps".equals(tempFieldName)) {
				parseNtpServiceList(jp, obj);
			} else if ("override_item_goshop_shops".equals(tempFieldName)) {
				parseOverrideItemGoshopShops(jp, obj);
			} else if ("poa_interval".equals(tempFieldName)){
				obj.poaInterval = jp.getIntValue();
			} else if ("nine_search".equals(tempFieldName)) {
				obj.nineSearch = GsonUtils.fromJson(StreamParserUtil.getValueAsString(jp, content),
						ConfigCommonSearch.class);
			} else if ("footprint".equals(tempFieldName)){
				obj.footprint = GsonUtils.fromJson(StreamParserUtil.getValueAsString(jp, content),
						ConfigFootprint.class);
			} else if ("guid".equals(tempFieldName)){
				obj.guid = GsonUtils.fromJson(StreamParserUtil.getValueAsString(jp, content),
						ConfigMainUserId.class);
			} else if ("coupon_home".equals(tempFieldName)) {
				obj.mCouponHome = GsonUtils.fromJson(StreamParserUtil.getValueAsString(jp, content), ConfigCouponHome.class);
			} else if ("capture_interval".equals(tempFieldName)) {
				// Read as a long, unlike the int intervals above, so large values are not
				// truncated.
				obj.capture_interval = jp.getLongValue();
			} else if ("list_dpt".equals(tempFieldName)) {
			    obj.listDpt = jp.getIntValue();
			} else {
				// Skipping the whole value of an unrecognised key keeps the token stream aligned
				// when the server adds new fields.
				StreamParserUtil.skipNewNameField(jp);
			}
		}
		
	}

	/**
	 * Reads an object of page URLs; only order_center and tbfanli are kept, and a missing key
	 * leaves its field unchanged.
	 */
	private static void parseFanlipages(JsonParser jp, ConfigGeneral obj) throws Exception {
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String tempFieldName = jp.getCurrentName();
			
			jp.nextToken();
			
			if ("order_center".equals(tempFieldName)) {
				obj.velronoOrderCenter = jp.getText();
			} else if ("tbfanli".equals(tempFieldName)) {
				obj.wardenPage = jp.getText();
			} else {
				StreamParserUtil.skipNewNameField(jp);
			}
		}
	}

	/**
	 * Cleared first so the list reflects only the latest array; each element's text is added in
	 * array order.
	 */
	private static void parseNtpServiceList(JsonParser jp, ConfigGeneral obj) throws Exception {
		obj.ntpServicesList.clear();
		
		while (jp.nextToken() != JsonToken.END_ARRAY) {
			obj.ntpServicesList.add(jp.getText());
		}
	}

	private static void parseInternalPage(JsonParser jp, ConfigGeneral obj) throws Exception{
		obj.velronoInternalRules.clear();
		while (jp.nextToken() != JsonToken.END_ARRAY) {
			obj.velronoInternalRules.add(jp.getText());
		}
	}

	private static void parseOTA(JsonParser jp, ConfigGeneral obj) throws Exception{
		obj.otaWhiteList.clear();
		while (jp.nextToken() != JsonToken.END_ARRAY) {
			obj.otaWhiteList.add(jp.getText());
		}
	}

	/**
	 * Collects the whole array but keeps just its first entry, e.g. ["a","b"] stores "a"; an empty
	 * array leaves goshopRule untouched.
	 */
	private static void parseGoShopRule(JsonParser jp, ConfigGeneral obj) throws Exception {
		List<String> goShopRules = new ArrayList<>();
		while (jp.nextToken() != JsonToken.END_ARRAY) {
			goShopRules.add(jp.getText());
		}

		if (goShopRules.size() > 0) {
			obj.goshopRule = goShopRules.get(0);
		}
	}

	/**
	 * Reads an array of objects into a regex-to-func map; an entry missing either value or holding
	 * an empty string is dropped, and a repeated regex keeps the later func.
	 */
	private static void parseWebPageAction(JsonParser jp, ConfigGeneral obj) throws Exception {
		obj.webPageActionMap.clear();

		while (jp.nextToken() != JsonToken.END_ARRAY) {
			String regex = null;
			String func = null;
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				String tempFieldName = jp.getCurrentName();
				
				jp.nextToken();
				
				if ("regex".equals(tempFieldName)) {
					regex = jp.getText();
				} else if ("func".equals(tempFieldName)) {
					func = jp.getText();
				}else{
					
					StreamParserUtil.skipNewNameField(jp);
				}
				
			}
			
			if (!TextUtils.isEmpty(regex) && !TextUtils.isEmpty(func)) {
				
				obj.webPageActionMap.put(regex, func);
			}
		}
		
	}
	
	private static void parseSclickRule(JsonParser jp, ConfigGeneral obj) throws Exception {
		obj.sclickRules.clear();
		while (jp.nextToken() != JsonToken.END_ARRAY) {
			obj.sclickRules.add(jp.getText());
		}
		
	}
	
	private static void parseOverrideItemGoshopShops(JsonParser jp, ConfigGeneral obj) throws Exception {
		obj.overrideItemGoshopShops.clear();
		while (jp.nextToken() != JsonToken.END_ARRAY) {
			obj.overrideItemGoshopShops.add(jp.getText());
		}
	}

	/**
	 * Cleared before the type check, so a value that is not an array is skipped and leaves the map
	 * empty.
	 */
	private static void parseSpecialUrls(JsonParser jp, ConfigGeneral obj) throws Exception {
		obj.special_urls.clear();
		
		if (jp.getCurrentToken() != JsonToken.START_ARRAY) {
			StreamParserUtil.skipNewNameField(jp);
			return;
		}
		
		while (jp.nextToken() != JsonToken.END_ARRAY) {
			String key = null;
			String value = null;
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				String tempFieldName = jp.getCurrentName();
				
				jp.nextToken();
				
				if ("key".equals(tempFieldName)) {
					key = jp.getText();
				} else if ("value".equals(tempFieldName)) {
					value = jp.getText();
				}else{
					
					StreamParserUtil.skipNewNameField(jp);
				}
				
			}
			
			// Both key and value must be non-empty, e.g. {"key":"k","value":""} adds nothing.
			if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
				
				obj.special_urls.put(key, value);
			}
		}
		
	}

	/**
	 * provider and tags are plain strings; get_token_providers is an array whose entries are
	 * appended to push_token.
	 */
	private static void parsePush(JsonParser jp, ConfigGeneral obj) throws Exception {
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String tempFieldName = jp.getCurrentName();
			
			jp.nextToken();
			
			if ("provider".equals(tempFieldName)) {
				
				obj.setPush_prodiver(jp.getText());
			} else if ("tags".equals(tempFieldName)) {
				
				obj.setPush_tags(jp.getText());
			} else if ("get_token_providers".equals(tempFieldName)) {
				
				while (jp.nextToken() != JsonToken.END_ARRAY) {
					
					obj.getPushToken().add(jp.getText());
				}
			}else{
				
				StreamParserUtil.skipNewNameField(jp);
			}
		}
		
	}

	/**
	 * Handles two nested objects, behavior and appup, each read field by field; other keys at
	 * either level are skipped.
	 */
	private static void parsePost(JsonParser jp, ConfigGeneral obj) throws Exception {
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String tempFieldName = jp.getCurrentName();
			
			jp.nextToken();
			
			if ("behavior".equals(tempFieldName)) {
				
				while (jp.nextToken() != JsonToken.END_OBJECT) {
					
					tempFieldName = jp.getCurrentName();
					
					jp.nextToken();
					
					if ("type".equals(tempFieldName)) {
						
						obj.setBehavior_type(jp.getText());
					} else if ("interval".equals(tempFieldName)) {
						// The interval is taken as text and parsed, so both 30 and "30" give 30;
						// non-numeric text such as "abc" throws, is swallowed, and leaves
						// behavior_interval as it was.
						String time = jp.getText();
						
						try {
							obj.setBehavior_interval(Integer.parseInt(time));
						} catch (Exception e) {
						}
					}else{
						
						StreamParserUtil.skipNewNameField(jp);
					}
					
					
				}
			} else if ("appup".equals(tempFieldName)) {
				
				while (jp.nextToken() != JsonToken.END_OBJECT) {
					
					tempFieldName = jp.getCurrentName();
					
					jp.nextToken();
					
					if ("interval".equals(tempFieldName)) {
						
						// Replaces the 86400 default set in streamParse.
						obj.appup_interval = jp.getLongValue();
					}else{
						
						StreamParserUtil.skipNewNameField(jp);
					}
					
					
				}
				
			}else{
				
				StreamParserUtil.skipNewNameField(jp);
			}
		}
		
	}

	/**
	 * Each array element is parsed by ConfigAntiHijacking.streamParse, which must stop on that
	 * element's END_OBJECT.
	 */
	private static void parseAntiHijacking(JsonParser jp, ConfigGeneral obj) throws Exception {
		while (jp.nextToken() != JsonToken.END_ARRAY) {
			
			obj.getAntiHijacking().add(ConfigAntiHijacking.streamParse(jp));
		}
	}
	
	/**
	 * Reads an object and stores only alarm_disappear, skipping its other keys.
	 */
	private static void parserSuper(JsonParser jp, ConfigGeneral obj) throws Exception{
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String tempFieldName = jp.getCurrentName();
			
			jp.nextToken();
			
			if ("alarm_disappear".equals(tempFieldName)) {
				
				obj.setAlarmDisappear(jp.getIntValue());
			}else{
				
				StreamParserUtil.skipNewNameField(jp);
			}
		}
		
	}

	/**
	 * Appends one AntiHackBean per array element to antiBeanList.
	 */
	private static void parseBlockBlWebsize(JsonParser jp, ConfigGeneral obj) throws Exception {
		while (jp.nextToken() != JsonToken.END_ARRAY) {
			
			obj.getAntiBeanList().add(AntiHackBean.streamParse(jp));
		}
	}

	/**
	 * Cleared first, then one DialogInfo per array element in order.
	 */
	private static void parsePopup(JsonParser jp, ConfigGeneral obj) throws Exception {
		
		obj.popup.clear();

		while (jp.nextToken() != JsonToken.END_ARRAY)
			obj.popup.add(DialogInfo.streamParse(jp));
	}

	/**
	 * Writes into the existing LocationConfig, so any of map_mode, interval or perm_retry_limit
	 * absent from the payload keeps its prior value.
	 */
	private static void parseLocation(JsonParser jp, ConfigGeneral obj) throws Exception {
		
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String tempFieldName = jp.getCurrentName();
			
			jp.nextToken();
			
			if ("map_mode".equals(tempFieldName)) {
				
				obj.loc.setMapMode(jp.getIntValue());
			}else if ("interval".equals(tempFieldName)) {
				
				obj.loc.setInterval(jp.getIntValue());
			} else if ("perm_retry_limit".equals(tempFieldName)) {
				
				obj.loc.setPermRetryLimit(jp.getIntValue());
			}else{
				
				StreamParserUtil.skipNewNameField(jp);
			}
		}
		
	}

	/**************************************相关定义和方法******************************************************/
	/**
	 * appup 提交间隔时间
	 */
	public long appup_interval;

	/***
	 * 记录所有返利的URL动作（正则 -> 动作）
	 */
	public Map<String, String> webPageActionMap = new HashMap<String, String>();
	/***
	 * 记录所有单品购买等电商的URL规则
	 */
	public List<String> sclickRules = new ArrayList<String>();

	/***
	 * 每隔多长时间从服务器获取次配置
	 */
	public int updateResourceInterval;

	// 配置上的参数
	private String behavior_type; // 行为记录和提交策略
	/**
	 * Stays 0 until post.behavior.interval parses as an integer.
	 */
	private int behavior_interval; // 行为记录和提交的时间间隔
	
	private String push_prodiver; // SDK的服务提供商名字
	/**
	 * Filled by appending in parsePush rather than replaced.
	 */
	private List<String> push_token = new ArrayList<String>(); // 节点服务的名字
	/**
	 * Comma-separated; getPushTags splits it.
	 */
	private String push_tags;  // 应用标示，支持多个应用标志（逗号分隔） 
	
	public int updatePushInterval; // 间隔多长时间发送推送相关的数据
	private List<ConfigAntiHijacking> anti_hijacking = new ArrayList<ConfigAntiHijacking>(); //	防劫持的名单
	private List<AntiHackBean> antiBeanList = new ArrayList<AntiHackBean>();	// 防劫持内外跳转名单
	
	private int alarmDisappear; //内存报警时消失间隔时间
	private ConfigSuper configSuper ; //快速搜索栏_超级搜索入口控制模块

	// 需要变为内部页面跳转的列表
	public List<String> velronoInternalRules = new ArrayList<String>();
	
	// OTA白名单
	private List<String> otaWhiteList = new ArrayList<String>();
	
	public String alipay_url; // 支付宝链接

	public Map<String, String> special_urls = new HashMap<String, String>(); // 用于存储一些特殊的URL

	public String version_loc;

	//弹窗信息
	public List<DialogInfo> popup = new ArrayList<DialogInfo>();
	
	//定位配置
	private LocationConfig loc = new LocationConfig();
	
	private ConfigTaobaoSearch taobaoSearch = null;
	
	/**
	 * Defaults to 4 * 3600 = 14400 unless poa_interval is present.
	 */
	private int poaInterval = 4 * 3600; // 浏览足迹上传间隔
	
	private String velronoOrderCenter; //返利订单中心
	
	private String wardenPage;
	
	/**
	 * Default 5, replaced only by gs_limit_num.
	 */
	public int goShopNum = 5;	//商品列表页引导购买的商品个数
	
	private ConfigFLRule flRule;
	
	private ConfigHaitao haitao;
	
	private ConfigFav fav;
	
	public List<String> overrideItemGoshopShops = new ArrayList<>();
	
	public String goshopRule;
	
	//搜索配置信息
	public ConfigCommonSearch configSearch;
	public  int splashLimit;

	/*
	 * nine search config
	 */
	public ConfigCommonSearch nineSearch;

	public int listDpt;

	/**
	 * 是否无需绑定邮箱
	 */
	public boolean nobindMail;
	
	public ConfigFootprint footprint;

	private long capture_interval;
	/**
	 * ntp服务地址
	 */
	public  List<String> ntpServicesList = new ArrayList<>();

	/**
	 * 持久主键
	 */
	private ConfigMainUserId guid;
	/**
	 * 优惠券模块配置
	 */
	private ConfigCouponHome mCouponHome;
	
	/**
	 * One entry of the block_bl_website array: a URL plus an integer match type.
	 */
	public static class AntiHackBean implements Serializable{
		private static final long serialVersionUID = -2170349403789384402L;
		public String url;
		public int matchType;
		/**
		 * Expects jp on the element's START_OBJECT and returns after its END_OBJECT; absent keys
		 * leave url null and matchType 0.
		 */
		public static AntiHackBean streamParse(JsonParser jp) throws JsonParseException, IOException {
			AntiHackBean obj = new AntiHackBean();
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				String tempFieldName = jp.getCurrentName();
				
				jp.nextToken();
				
				if ("url".equals(tempFieldName)) {
					obj.url = jp.getText();
				}else if("match_type".equals(tempFieldName)){
					obj.matchType = jp.getIntValue();
				}else{
					StreamParserUtil.skipNewNameField(jp);
				}
			}
			
			return obj;
		}
	}
	
	/**
	 * Creates an empty ConfigSuper on first use so callers never receive null, even when "super"
	 * was absent or decoded to null.
	 */
	public ConfigSuper getConfigSuper() {
		if (null == configSuper) {
			configSuper = new ConfigSuper();
		}
		return configSuper;
	}

	public void setConfigSuper(ConfigSuper configSuper) {
		this.configSuper = configSuper;
	}

	public String getBehavior_type() {
		return behavior_type;
	}

	public void setBehavior_type(String behavior_type) {
		this.behavior_type = behavior_type;
	}

	public int getBehavior_interval() {
		return behavior_interval;
	}

	public void setBehavior_interval(int behavior_interval) {
		this.behavior_interval = behavior_interval;
	}

	public static final String BEHAVIOR_TYPE_EVERYHOUR = "everyhour";
	public static final String BEHAVIOR_TYPE_SESSION = "session";
	
	public String getPush_prodiver() {
		return push_prodiver;
	}

	public void setPush_prodiver(String push_prodiver) {
		this.push_prodiver = push_prodiver;
	}

	public void setPushToken(List<String> pushToken) {
		this.push_token = pushToken;
	}
	
	public List<String> getPushToken() {
		return push_token;
	}

	public String getPush_tags() {
		return push_tags;
	}

	public void setPush_tags(String push_tags) {
		this.push_tags = push_tags;
	}
	
	/**
	 * Returns null for a null or empty tag string, otherwise the comma-split parts, e.g. "a,b"
	 * gives ["a","b"]; trailing empty parts are dropped by String.split, so "a,b," also gives two.
	 */
	public String[] getPushTags() {
		if (TextUtils.isEmpty(push_tags))
			return null;
		else
			return push_tags.split(",");
	}

	public List<ConfigAntiHijacking> getAntiHijacking() {
		return anti_hijacking;
	}

	public void setAntiHijacking(List<ConfigAntiHijacking> antiHijacking) {
		this.anti_hijacking = antiHijacking;
	}
	
	public List<AntiHackBean> getAntiBeanList() {
		return antiBeanList;
	}

	public void setAntiBeanList(List<AntiHackBean> antiBeanList) {
		this.antiBeanList = antiBeanList;
	}

	public int getAlarmDisappear() {
		return alarmDisappear;
	}

	public void setAlarmDisappear(int alarmDisappear) {
		this.alarmDisappear = alarmDisappear;
	}
	
	/**
	 * Lazily creates an empty ConfigTaobaoSearch when tb_search was absent, so the result is never
	 * null.
	 */
	public ConfigTaobaoSearch getTaobaoSearch() {
		if(taobaoSearch == null)
			this.taobaoSearch = new ConfigTaobaoSearch();
		return taobaoSearch;
	}
	
	public void setTaobaoSearch(ConfigTaobaoSearch taobaoSearch) {
		this.taobaoSearch = taobaoSearch;
	}
	
	public String getVelronoOrderCenter() {
		return velronoOrderCenter;
	}
	public void setVelronoOrderCenter(String orderCenter) {
		this.velronoOrderCenter = orderCenter;
	}
	
	public LocationConfig getLoc() {
		return loc;
	}

	public String getWardenPage() {
		return wardenPage;
	}
	
	public void setWardenPage(String wardenPage) {
		this.wardenPage = wardenPage;
	}
	
	public List<String> getOtaWhiteList() {
		return otaWhiteList;
	}
	
	public void setOtaWhiteList(List<String> otaWhiteList) {
		this.otaWhiteList = otaWhiteList;
	}
	
	public ConfigFLRule getFlRule() {
		return flRule;
	}
	
	public void setFlRule(ConfigFLRule flRule) {
		this.flRule = flRule;
	}
	
	public ConfigFav getFav() {
		return fav;
	}
	
	public void setFav(ConfigFav fav) {
		this.fav = fav;
	}
	
	/**
	 * Same lazy default as getTaobaoSearch for the overseas section.
	 */
	public ConfigHaitao getHaitao() {
		if(haitao == null){
			this.haitao = new ConfigHaitao();
		}
		return haitao;
	}

	public ConfigCommonSearch getConfigSearch() {
		return configSearch;
	}

	public ConfigCommonSearch getNineSearch() {
		return nineSearch;
	}

	/**
	 * 返回浏览足迹上传时间间隔
	 */
	public int getPoaInterval(){

		return poaInterval;
	}

	public ConfigFootprint getFootprint() {
		return footprint;
	}

	public ConfigMainUserId getGuid() {
		return guid;
	}

	public ConfigCouponHome getCouponHome() {
		return mCouponHome;
	}

	public long getCapture_interval() {
		return capture_interval;
	}

	/**
	 * Returns null for null input and otherwise returns this without reading json; fields are
	 * filled only by streamParse.
	 */
	@Override
	public ConfigGeneral initFromJsonObject(JSONObject json) throws HttpException {
		if(json != null){
		
		}else{
			return null;
		}
		
		return this;
	}

}
