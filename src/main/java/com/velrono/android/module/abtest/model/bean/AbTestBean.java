/*
 * Holds A/B test configuration read from a JSON object. Entries of the "u" and "d" arrays are
 * merged into one items list and tagged with type 1 and type 2. The "apiinfo" array is mapped to
 * ApiInfo objects through Gson. Equality looks only at items, so beans whose api, efficient flag
 * or API info differ can still compare equal.
 */
package com.velrono.android.module.abtest.model.bean;

import com.velrono.android.basicarc.model.bean.JsonDataObject;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.gson.GsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AbTestBean extends JsonDataObject implements Serializable {
	private static final long serialVersionUID = 6355404798988093818L;

	private String api;
	private boolean efficient;
	private List<ApiInfo> apiinfos;
	// 所有的ABtest说明 u -> type 1, d -> type 2, type区分
	private List<AbTestItemBean> items;

	public String getApi() {
		return api;
	}

	public void setApi(String api) {
		this.api = api;
	}

	public boolean isEfficient() {
		return efficient;
	}

	public void setEfficient(boolean efficient) {
		this.efficient = efficient;
	}

	public List<ApiInfo> getApiinfos() {
		return apiinfos;
	}

	public void setApiinfos(List<ApiInfo> apiinfos) {
		this.apiinfos = apiinfos;
	}

	public List<AbTestItemBean> getItems() {
		return items;
	}

	public void setItems(List<AbTestItemBean> items) {
		this.items = items;
	}

	public AbTestBean() {

	}

	public AbTestBean(String result) throws HttpException {
		super(result);
	}

	public AbTestBean(JSONObject json) throws HttpException {
		super(json);
	}

	/**
	 * A null object yields null and leaves this bean untouched.
	 */
	@Override
	public AbTestBean initFromJsonObject(JSONObject json) throws HttpException {
		if (json == null) {
			return null;
		}

		// Entries of "u" are added before those of "d", so {"u":[a,b],"d":[c]} yields items [a
		// (type 1), b (type 1), c (type 2)]. The list is created only when one of the arrays has
		// entries.
		JSONArray us = json.optJSONArray("u");
		if (us != null && us.length() > 0) {
			if (items == null) {
				items = new ArrayList<>();
			}

			for (int i = 0; i < us.length(); i++) {
				AbTestItemBean item = new AbTestItemBean(us.optJSONObject(i));
				item.setType(1);
				items.add(item);
			}
		}

		JSONArray ds = json.optJSONArray("d");
		if (ds != null && ds.length() > 0) {
			if (items == null) {
				items = new ArrayList<>();
			}

			for (int i = 0; i < ds.length(); i++) {
				AbTestItemBean item = new AbTestItemBean(ds.optJSONObject(i));
				item.setType(2);
				items.add(item);
			}
		}

		JSONArray apiinfos = json.optJSONArray("apiinfo");
		// Unlike items, apiinfos is replaced with a fresh list whenever "apiinfo" has entries.
		// Entries for which Gson returns null are dropped.
		if (apiinfos != null && apiinfos.length() > 0) {
			this.apiinfos = new ArrayList<>();

			for (int i = 0; i < apiinfos.length(); i++) {
				JSONObject apiJson = apiinfos.optJSONObject(i);
				ApiInfo apiInfo = GsonUtils.fromJson(apiJson.toString(), ApiInfo.class);
				if (apiInfo != null) {
					this.apiinfos.add(apiInfo);
				}
			}
		}

		return this;
	}

	/**
	 * Compares items element by element in order. Null and an empty list count as different, and
	 * no other field is consulted.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof AbTestBean)) {
			return false;
		}

		AbTestBean other = (AbTestBean) o;
		if (other.items == null && items == null) {
			return true;
		} else if (other.items != null && items != null && other.items.size() == items.size()) {
			for (int i = 0; i < items.size(); i++) {
				if (!items.get(i).equals(other.items.get(i))) {
					return false;
				}
			}
		} else {
			return false;
		}

		return true;
	}
}
