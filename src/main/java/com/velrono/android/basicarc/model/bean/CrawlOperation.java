/*
 * Describes one crawl operation: a key, an operation type, whether a result is required, and a
 * list of ShopRuleBean rules that match URLs. streamParse fills these from JSON, but data is never
 * parsed and is set from outside through setData. The rules pick the first JS for a URL. After
 * data is set, isOperationComplete and getDataAsJSONObject read it, and clearData resets it.
 */
package com.velrono.android.basicarc.model.bean;

import android.text.TextUtils;

import com.velrono.android.basicarc.util.streamparser.StreamParserUtil;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CrawlOperation {

    private String key;
    private String data;
    private List<ShopRuleBean> rules = new ArrayList<ShopRuleBean>();
    /**
     * These are the values of "ot": 1 for regex and 2 for inject.
     */
    public static final int OPERATION_TYPE_REGEX = 0x01;
    public static final int OPERATION_TYPE_INJECT = 0x02;
    /**
     * This is the value of "n" that makes a non-empty data required.
     */
    public static final int OPERATION_RESULT_REQUIRED = 0x01;

    private int operationType;
    private int resultRequired;

    public List<ShopRuleBean> getRules() {
        return rules;
    }

    public void setRules(List<ShopRuleBean> rules) {
        this.rules = rules;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * setOt and setN are named after the JSON keys "ot" and "n".
     */
    public void setOt(int ot) {
        this.operationType = ot;
    }
    
    public void setN(int n) {
        this.resultRequired = n;
    }

    public int getOt() {
        return operationType;
    }
    
    /**
     * With n = 1, the operation is complete only when data is non-empty. Any other n, including
     * the default 0, counts as complete at once.
     */
    public boolean isOperationComplete() {
        if (resultRequired == OPERATION_RESULT_REQUIRED) {
            return !TextUtils.isEmpty(data);
        } else {
            return true;
        }
    }

    /**
     * The parser must sit on the operation's START_OBJECT. The keys "ot", "rules", "n" and "key"
     * are read and all others are skipped.
     */
    public static CrawlOperation streamParse(JsonParser jp) throws Exception {
        CrawlOperation c = new CrawlOperation();
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String name = jp.getCurrentName();
            jp.nextToken(); // move to value
            if ("ot".equals(name)) {
                c.operationType = jp.getIntValue();
            } else if ("rules".equals(name)) {
                parseRules(jp, c);
            } else if ("n".equals(name)) {
                c.resultRequired = jp.getIntValue();
            } else if ("key".equals(name)) {
                c.key = jp.getText();
            } else {
                StreamParserUtil.skipNewNameField(jp);
            }
        }
        return c;
    }

    private static void parseRules(JsonParser jp, CrawlOperation c) throws Exception {
        // "rules" may be an array of rule objects or a single object. Any other token leaves the
        // rules unchanged. Rules are appended, not replaced.
        JsonToken jt = jp.getCurrentToken();
        if (jt == JsonToken.START_ARRAY) {
            while (jp.nextToken() != JsonToken.END_ARRAY) {
                c.rules.add(ShopRuleBean.streamParse(jp));
            }
        } else if (jt == JsonToken.START_OBJECT) {
            c.rules.add(ShopRuleBean.streamParse(jp));
        }
    }

    /**
     * True if any rule matches the URL. The scan stops at the first match.
     */
    public boolean hasMatchedUrl(String url) {
        for (int i = 0; i < rules.size(); i++) {
            if (rules.get(i).hasMatched(url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the JS of the first matching rule, so rule order decides which one wins. Returns
     * null if no rule matches.
     */
    public String getMatchedJs(String url) {
        for (int i = 0; i < rules.size(); i++) {
            ShopRuleBean rule = rules.get(i);
            if (rule.hasMatched(url)) {
                return rule.getJs();
            }
        }
        return null;
    }

    public void clearData() {
        data = null;
    }

    /**
     * An inject operation parses data as a JSON object. A regex operation with a non-empty key
     * wraps data under that key. Any other case returns null.
     */
    public JSONObject getDataAsJSONObject() {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        JSONObject jo = null;
        try {
            if (operationType == OPERATION_TYPE_INJECT) {
                jo = new JSONObject(data);
            } else if (operationType == OPERATION_TYPE_REGEX && !TextUtils.isEmpty(key)) {
                jo = new JSONObject();
                // For example, key "price" with data "12" gives {"price":"12"}.
                jo.put(key, data);
            }
        } catch (JSONException e) {
            // If data is not a valid JSON object, the trace is printed and null is returned.
            e.printStackTrace();
        }
        return jo;
    }

    /**
     * A callback with a single method, onOperationDone.
     */
    public interface OnOperaionDone {
        void onOperationDone();
    }
}
