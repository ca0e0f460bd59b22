/*
 * Describes one entry: type, background color, main and highlight pictures, title, subtitle, tag,
 * action, news and an update time. It can be filled two ways, by streaming a Jackson parser
 * through streamParseEntryBean or from an org.json JSONObject through initFromJsonObject; both
 * read the same JSON keys, mapping pic_highlight onto hightPic and update_time onto the updateTime
 * accessors. isValidForNine reports whether the main picture carries a url.
 */
package com.velrono.android.basicarc.model.bean;

import android.text.TextUtils;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.streamparser.StreamParserUtil;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import org.json.JSONObject;

public class EntryBean extends JsonDataObject {

	private String type;
	private String bg_color;
	private EntryPicBean pic;
	private EntryPicBean hightPic;  // 高亮pic
	private EntryTitleBean title;
	private EntryTitleBean sub_title;
	private EntryPicBean tag;
	private SuperfanActionBean action;
	private EntryNewsBean news;
	
	private long update_time; //数据更新时间

	/**
	 * Expects the parser on the entry's START_OBJECT; each pass reads a field name, steps onto its
	 * value and hands that value to a setter or nested parser, so the loop stops on this entry's
	 * own END_OBJECT.
	 */
	public static EntryBean streamParseEntryBean(JsonParser jsonParser) throws Exception {
		EntryBean entryBean = new EntryBean();

		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldname = jsonParser.getCurrentName();
			jsonParser.nextToken();
			if ("update_time".equals(fieldname)) {
				// getLongValue needs a numeric token; a string or null update_time makes Jackson
				// throw, which ends the whole parse.
				entryBean.setUpdateTime(jsonParser.getLongValue());
			} else if ("type".equals(fieldname)) {
				entryBean.setType(jsonParser.getText());
			} else if ("bg_color".equals(fieldname)) {
				entryBean.setBg_color(jsonParser.getText());
			} else if ("pic".equals(fieldname)) {
				entryBean.setPic(EntryPicBean.streamParseEntryPicBean(jsonParser, true));
			}else if ("pic_highlight".equals(fieldname)) {
				entryBean.setHightPic(EntryPicBean.streamParseEntryPicBean(jsonParser, true));
			} else if ("title".equals(fieldname)) {
				entryBean.setTitle(EntryTitleBean.streamParseEntryTitleBean(jsonParser));
			} else if ("sub_title".equals(fieldname)) {
				entryBean.setSub_title(EntryTitleBean.streamParseEntryTitleBean(jsonParser));
			} else if ("tag".equals(fieldname)) {
				// tag uses the one-argument EntryPicBean parser, while pic and pic_highlight pass
				// true.
				entryBean.setTag(EntryPicBean.streamParseEntryPicBean(jsonParser));
			} else if ("action".equals(fieldname)) {
				entryBean.setAction(SuperfanActionBean.streamParseSuperfanActionBean(jsonParser));
			} else if ("news".equals(fieldname)) {
				// Only an object is parsed for news; any other value, such as null or an array, is
				// skipped and news stays null.
				if (jsonParser.isExpectedStartObjectToken()) {
					entryBean.setNews(EntryNewsBean.streamParseEntryNewsBean(jsonParser));
				} else {
					StreamParserUtil.skipNewNameField(jsonParser);
				}
			} else {
				StreamParserUtil.skipNewNameField(jsonParser);
			}
		}

		return entryBean;
	}

	public EntryBean() {
		super();
	}

	public EntryBean(String jsonStr) throws HttpException {
		super(jsonStr);
	}

	public EntryBean(JSONObject jsonObject) throws HttpException {
		super(jsonObject);
	}

	@Override
	public JsonDataObject initFromJsonObject(JSONObject jsonObject) throws HttpException {
		if (jsonObject == null) {
			return null;
		}

		// Missing scalar keys become 0 or "" here, whereas the streaming path leaves them 0 or
		// null.
		update_time = jsonObject.optLong("update_time");
		type = jsonObject.optString("type");
		bg_color = jsonObject.optString("bg_color");

		// Each nested bean is built only when its key holds a JSON object; a missing or non-object
		// value leaves that field as it was, null on a fresh instance.
		JSONObject picObject = jsonObject.optJSONObject("pic");
		if (picObject != null) {
			pic = new EntryPicBean(picObject);
		}
		
		JSONObject highlightPic = jsonObject.optJSONObject("pic_highlight");
		if (highlightPic != null) {
			hightPic = new EntryPicBean(highlightPic);
		}

		JSONObject titleObject = jsonObject.optJSONObject("title");
		if (titleObject != null) {
			title = new EntryTitleBean(titleObject);
		}
		
		JSONObject subTitleObject = jsonObject.optJSONObject("sub_title");
		if (subTitleObject != null) {
			sub_title = new EntryTitleBean(subTitleObject);
		}

		JSONObject tagObject = jsonObject.optJSONObject("tag");
		if (tagObject != null) {
			tag = new EntryPicBean(tagObject);
		}

		JSONObject actionObject = jsonObject.optJSONObject("action");
		if (actionObject != null) {
			action = new SuperfanActionBean(actionObject);
		}

		JSONObject newsObject = jsonObject.optJSONObject("news");
		if (newsObject != null) {
			news = new EntryNewsBean(newsObject);
		}

		return this;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getBg_color() {
		return bg_color;
	}

	public void setBg_color(String bg_color) {
		this.bg_color = bg_color;
	}

	public EntryPicBean getPic() {
		return pic;
	}

	public void setPic(EntryPicBean pic) {
		this.pic = pic;
	}

	public EntryTitleBean getTitle() {
		return title;
	}

	public void setTitle(EntryTitleBean title) {
		this.title = title;
	}
	
	public EntryTitleBean getSub_title() {
		return sub_title;
	}
	
	public void setSub_title(EntryTitleBean sub_title) {
		this.sub_title = sub_title;
	}

	public EntryPicBean getTag() {
		return tag;
	}

	public void setTag(EntryPicBean tag) {
		this.tag = tag;
	}

	public SuperfanActionBean getAction() {
		return action;
	}

	public void setAction(SuperfanActionBean action) {
		this.action = action;
	}

	public EntryNewsBean getNews() {
		return news;
	}

	public void setNews(EntryNewsBean news) {
		this.news = news;
	}

	public long getUpdateTime() {
		return update_time;
	}
	
	public void setUpdateTime(long updateTime) {
		update_time = updateTime;
	}
	
	/**
	 * True only when pic exists and its url is neither null nor empty; hightPic is not consulted.
	 */
	public boolean isValidForNine() {
		if (pic == null) {
			return false;
		}

		return !TextUtils.isEmpty(pic.getPic_url());
	}
	public EntryPicBean getHightPic() {
		return hightPic;
	}
	public void setHightPic(EntryPicBean hightPic) {
		this.hightPic = hightPic;
	}
	
}
