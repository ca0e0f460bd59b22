/*
 * Builds a crawl task from a streaming JSON object: a shop id plus an ordered list of
 * CrawlOperation steps, which parsing also sorts into regex and inject sublists by their ot value.
 * The ordered ops list is the shared state: completion checks walk it front to back,
 * checkResultValid discards results produced out of order, and getData merges every step's JSON
 * result into one string.
 */
package com.velrono.android.basicarc.model.bean;

import android.support.annotation.Nullable;

import com.velrono.android.basicarc.util.streamparser.StreamParserUtil;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CrawlOps {

	private String shopid;
	private List<CrawlOperation> ops = new ArrayList<CrawlOperation>();

	/**
	 * Expects the parser on the object's START_OBJECT; each pass reads a field name, steps onto
	 * its value and consumes it, so the loop ends on the matching END_OBJECT. Unknown fields go to
	 * StreamParserUtil.skipNewNameField instead of being read.
	 */
	public static CrawlOps streamParse(JsonParser jsonParser) throws Exception {
		CrawlOps crawlOps = new CrawlOps();
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldname = jsonParser.getCurrentName();
			jsonParser.nextToken();
			if ("shopid".equals(fieldname)) {
				crawlOps.shopid = jsonParser.getText();
			} else if ("ops".equals(fieldname)) {
				parseOps(jsonParser, crawlOps);
			} else {
				StreamParserUtil.skipNewNameField(jsonParser);
			}
		}
		return crawlOps;
	}

	/**
	 * Accepts an array of operations or one bare operation object; any other token, such as a JSON
	 * null, adds nothing.
	 */
	private static void parseOps(JsonParser jsonParser, CrawlOps crawlOps) throws Exception {
		JsonToken currentToken = jsonParser.getCurrentToken();
		if (currentToken == JsonToken.START_ARRAY) {
			while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
				crawlOps.ops.add(CrawlOperation.streamParse(jsonParser));
			}
		} else if (currentToken == JsonToken.START_OBJECT) {
			crawlOps.ops.add(CrawlOperation.streamParse(jsonParser));
		}

		// An op with ot 1 goes to regexOps and one with ot 2 to injectOps; ops with any other ot
		// stay only in ops.
		for (CrawlOperation crawlOperation : crawlOps.ops) {
			if (crawlOperation.getOt() == 1) {
				crawlOps.regexOps.add(crawlOperation);
			} else if (crawlOperation.getOt() == 2) {
				crawlOps.injectOps.add(crawlOperation);
			}
		}
	}

	private List<CrawlOperation> regexOps = new ArrayList<CrawlOperation>();
	private List<CrawlOperation> injectOps = new ArrayList<CrawlOperation>();

	public String getShopid() {
		return shopid;
	}

	public List<CrawlOperation> getOps() {
		return ops;
	}

	public List<CrawlOperation> getRegexOps() {
		return regexOps;
	}

	public List<CrawlOperation> getInjectOps() {
		return injectOps;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public void setInjectOps(List<CrawlOperation> injectOps) {
		this.injectOps = injectOps;
	}

	public void setOps(List<CrawlOperation> ops) {
		this.ops = ops;
	}

	public void setRegexOps(List<CrawlOperation> regexOps) {
		this.regexOps = regexOps;
	}

	/**
	 * 判断是否完成
	 * 
	 * @return true : 完成， false : 未完成
	 */
	public boolean isComplete() {
		return isPreOperationComplete(null);
	}

	/**
	 * 判断在operation前面的operation是否都已完成
	 * 
	 * @param operation
	 *            前面或为null，代表所有的operation
	 */
	private boolean isPreOperationComplete(@Nullable CrawlOperation operation) {
		CrawlOperation curOperation = null;
		// Stops at the first step identical (==) to operation, so only earlier steps are checked;
		// null matches none, so every step is checked. For ops [A, B, C] and C, the result is true
		// only if A and B are complete; an empty list gives true.
		for (int i = 0; i < ops.size(); i++) {
			curOperation = ops.get(i);
			if (curOperation == operation) {// 已找到operation了
				break;
			}
			if (!curOperation.isOperationComplete()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 
	 * Clears the data of operation if any earlier operation is incomplete,
	 * then clears the data of all following operations.
	 * 
	 * 
	 * @param operation
	 *            should not be null
	 */
	public void checkResultValid(CrawlOperation operation) {
		if (operation == null) {
			return;
		}
		// For ops [A, B, C] with B passed and A incomplete, B's data becomes null; whether or not
		// that happens, C is cleared next.
		if (!isPreOperationComplete(operation)) {
			operation.setData(null);
		}

		clearFollowingOperations(operation);
	}

	/**
	 * 
	 * 清除处于operation之后的{@link CrawlOperation}的所有数据
	 * 
	 * @param operation
	 *            may be null
	 */
	private void clearFollowingOperations(@Nullable CrawlOperation operation) {
		if (operation == null) {
			clearData();
			return;
		}
		// indexOf matches by equals rather than identity; an operation that is absent (index -1)
		// or last in the list clears nothing.
		int index = ops.indexOf(operation);
		if (index >= 0 && index != ops.size() - 1) {
			for (int i = index + 1; i < ops.size(); i++) {
				ops.get(i).clearData();
			}
		}
	}

	public void clearData() {
		for (CrawlOperation crawlOperation : ops) {
			crawlOperation.clearData();
		}
	}

	public String getData() {
		JSONObject dataJSONObject = new JSONObject();
		// Results merge in list order, so a later step overwrites a shared key: {"a":1} then
		// {"a":2,"b":3} gives {"a":2,"b":3}.
		for (CrawlOperation curOperation : ops) {
			JSONObject curDataJSONObject = curOperation.getDataAsJSONObject();
			if (curDataJSONObject != null) {
				mergeJSONObject(curDataJSONObject, dataJSONObject);
			}
		}

		// A merge with no keys at all yields "" instead of "{}".
		if (dataJSONObject.length() == 0) {
			return "";
		}

		return dataJSONObject.toString();
	}

	private void mergeJSONObject(JSONObject toBeMergedJSONObject, JSONObject container) {
		if (toBeMergedJSONObject == null || container == null) {
			return;
		}
		Iterator<String> keyIterator = toBeMergedJSONObject.keys();
		if (keyIterator == null) {
			return;
		}
		while (keyIterator.hasNext()) {
			String curKey = keyIterator.next();
			// A key whose get or put throws is printed and skipped; the remaining keys still
			// merge.
			try {
				container.put(curKey, toBeMergedJSONObject.get(curKey));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

}
