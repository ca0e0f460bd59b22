/*
 * Holds one dispatch setting, an open flag, an interval and a url, read from a JSONObject; the
 * TYPE_* constants are string codes from "1" to "8".
 */
package com.velrono.android.basicarc.model.bean;

import com.velrono.android.basicarc.network.http.HttpException;

import org.json.JSONObject;

public class DispatchData extends JsonDataObject {

	/**跟踪URL.*/
	public static final String TYPE_URL_TRACKING = "1";
	/**用户日志.*/
	public static final String TYPE_USER_ACTLOG = "2";
	/**异常日志.*/
	public static final String TYPE_CRASH = "3";
	public static final String TYPE_PAY = "4";
	/**应用信息.*/
	public static final String TYPE_APP_INFO = "5";
	public static final String TYPE_APP_CRAWL = "6";
	public static final String TYPE_APP_CRAWL_PAGE_INOF = "7";
	public static final String TYPE_APP_GET_WEB_PAGE_INFO = "8";
	
	private int open;
	/** 采集对象时间间隔 */
	private long interval;
	private String url;

	public DispatchData() {
		super();
	}

	public DispatchData(String jsonStr) throws HttpException {
		super(jsonStr);
	}

	public DispatchData(JSONObject jsonObject) throws HttpException {
		super(jsonObject);
	}

	@Override
	public DispatchData initFromJsonObject(JSONObject jsonObject) throws HttpException {
		if (jsonObject == null) {
			return null;
		}

		// Missing keys give defaults rather than errors: open 0, interval 0 and url "".
		open = jsonObject.optInt("open");
		interval = jsonObject.optLong("interval");
		url = jsonObject.optString("url");
		return this;
	}

	public int getOpen() {
		return open;
	}

	public void setOpen(int open) {
		this.open = open;
	}

	/**
	 * 采集对象时间间隔
	 * @return
	 */
	public long getInterval() {
		return interval;
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
