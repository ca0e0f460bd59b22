/*
 * Holds the server's verdict on a piece of clipboard text: the matched keyword, the match type,
 * the clean and TTL values, an optional action and the keyword positions. initFromJsonObject fills
 * the fields from a JSON object. The content field is never read from JSON, so the caller must set
 * it after parsing. Following org.json opt semantics, missing numeric keys become 0 and a missing
 * keyword becomes an empty string.
 */
package com.velrono.android.module.warden.model.bean;

import com.velrono.android.basicarc.model.bean.JsonDataObject;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.gson.GsonUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class ClipboardResultBean extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = -6937965797128802364L;
    /**
     * These are the values type is compared against. A missing type parses to 0, which matches
     * neither.
     */
    public static final int TYPE_FAN_CODE = 1;// 返场口令
    public static final int TYPE_TITLE = 2;// 标题
    /**
     * 建议延迟处理，比如toast提示、或者展示浮层
     */
    public static final int TPYE_DELAY_DEAL = 1;
    private String keyword;
    private int type;
    private int clean;
    /**
     * 剪切板的内容
     */
    private String content;

    /**
     * 活动口令的类型
     */
    private SuperfanActionBean action;

    /**
     * 记录存活时间
     */
    private int record_ttl;
    /**
     * 其中1表示建议延迟处理，比如toast提示、或者展示浮层，其他None。但空跳转和闪屏跳转除外。
     */
    private int actionDelay;

    /**
     * 关键词信息
     */
    private KeywordInfo keyword_info;

    public ClipboardResultBean() {}

    public ClipboardResultBean(String jsonString) throws HttpException {
        super(jsonString);
    }

    public ClipboardResultBean(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public JsonDataObject initFromJsonObject(JSONObject jsonObj) throws HttpException {
        // A null object leaves every field untouched and returns null instead of this.
        if(jsonObj == null)
            return null;

        keyword = jsonObj.optString("keyword");
        type = jsonObj.optInt("type");
        clean = jsonObj.optInt("clean");
        record_ttl = jsonObj.optInt("record_ttl");
        // The JSON key is action_delay while the field is actionDelay. Its value is meant to be
        // compared with TPYE_DELAY_DEAL.
        actionDelay = jsonObj.optInt("action_delay");

        // keyword_info goes through Gson into KeywordInfo, so its pos array maps to the list by
        // field name. When the key is absent or is not an object, the field keeps its prior value,
        // which is null on a fresh bean.
        JSONObject keywordInfoObject = jsonObj.optJSONObject("keyword_info");
        if (keywordInfoObject != null) {
            keyword_info= GsonUtils.fromJson(keywordInfoObject.toString(), KeywordInfo.class);
        }

        // action is built by the JSON constructor of SuperfanActionBean. An absent or non-object
        // action leaves the field as it was.
        JSONObject actionObject = jsonObj.optJSONObject("action");
        if (actionObject != null) {
            action = new SuperfanActionBean(actionObject);
        }

        return this;
    }

    /**
     * This is the Gson target for keyword_info, and only a pos list of strings is read from it.
     */
    public static class KeywordInfo implements Serializable {
        private static final long serialVersionUID = -6937965797128802377L;

        private List<String> pos;

        public List<String> getPos() {
            return pos;
        }

        public void setPos(List<String> pos) {
            this.pos = pos;
        }
    }

    public String getKeyword() {
        return keyword;
    }

    public int getType() {
        return type;
    }

    public SuperfanActionBean getAction() {
        return action;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getClean() {
        return clean;
    }

    public int getRecordTtl() {
        return record_ttl;
    }

    public int getActionDelay() {
        return actionDelay;
    }

    public KeywordInfo getKeyword_info() {
        return keyword_info;
    }

    public void setKeyword_info(KeywordInfo keyword_info) {
        this.keyword_info = keyword_info;
    }
}
