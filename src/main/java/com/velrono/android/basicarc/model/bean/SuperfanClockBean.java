/*
 * Parses a clock entry from an org.json object; unlike its sibling beans it has no stream parser
 * and no no-argument constructor. The "key" string is split into `unixTime` and `bid`, and the
 * first `${name}` placeholder in "tip" is looked up in "tipArgs" and stored in `wildcards`.
 * Failures in either step are swallowed, so the affected fields keep their defaults.
 */
package com.velrono.android.basicarc.model.bean;

import android.text.TextUtils;

import com.velrono.android.basicarc.network.http.HttpException;

import java.io.Serializable;

import org.json.JSONObject;

public class SuperfanClockBean extends JsonDataObject implements Serializable {
    private static final long serialVersionUID = 4786570258138725729L;

    // key is in the form "unixTime_bid"
    private String key;
    private String tip;
    private long ahead;
    private int bid;
    private long unixTime;

    private int allow;

    // value from tipArgs for the ${...} placeholder in tip
    private String wildcards;
    private String pushMessage;

    public SuperfanClockBean(String jsonStr) throws HttpException {
        super(jsonStr);
    }

    public SuperfanClockBean(JSONObject jsonObj) throws HttpException {
        super(jsonObj);
    }

    @Override
    public JsonDataObject initFromJsonObject(JSONObject jsonObject) throws HttpException {
        if (jsonObject == null) {
            return null;
        }

        key = jsonObject.optString("key");
        allow = jsonObject.optInt("allow");
        tip = jsonObject.optString("tip");
        if (!TextUtils.isEmpty(tip)) {
            try {
                // The key is the text between the first "${" and the first "}", so "Ends in ${min}
                // min" looks up "min" in `tipArgs`. Only that first placeholder is resolved. When
                // the tip has neither marker, `substring` throws, the catch swallows it, and
                // `wildcards` stays null.
                String wildcardKey = tip.substring(tip.indexOf("${") + 2, tip.indexOf("}"));
                JSONObject tipArgs = jsonObject.optJSONObject("tipArgs");
                if (tipArgs != null) {
                    wildcards = tipArgs.optString(wildcardKey);
                }
            } catch (Exception e) {
            }
        }
        // The JSON field "pushTime" is stored as `ahead`.
        ahead = jsonObject.optLong("pushTime");
        pushMessage = jsonObject.optString("pushMessage");


        // With limit 2, "1000_42" gives `unixTime` 1000 and `bid` 42, and any further underscores
        // stay in the second piece. A key without "_" sets `unixTime` but throws on `pieces[1]`,
        // so `bid` stays 0. An empty key throws in `parseLong`, leaving both at 0.
        String[] pieces = key.split("_", 2);
        if (pieces != null) {
            try {
                unixTime = Long.parseLong(pieces[0]);
                bid = Integer.parseInt(pieces[1]);
            } catch (Exception e) {

            }
        }
        return this;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getAllow() {
        return allow;
    }

    public void setAllow(int allow) {
        this.allow = allow;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public long getAhead() {
        return ahead;
    }

    public void setAhead(long ahead) {
        this.ahead = ahead;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public long getUnixTime() {
        return unixTime;
    }

    public void setUnixTime(long unixTime) {
        this.unixTime = unixTime;
    }

    public String getWildcards() {
        return wildcards;
    }

    public void setWildcards(String wildcards) {
        this.wildcards = wildcards;
    }

    public String getPushMessage() {
        return pushMessage;
    }

    public void setPushMessage(String pushMessage) {
        this.pushMessage = pushMessage;
    }
}
