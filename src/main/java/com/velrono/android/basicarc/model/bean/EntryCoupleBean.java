/*
 * Pairs two EntryBean faces, ahead and behind, with an id, unique name, folder id, type, ud and
 * relation string, plus clicked, flipped and layout values that neither parser sets. Like
 * EntryBean it fills from a streaming Jackson parser or from a JSONObject, and the two paths
 * default differently: the stream path starts from the no-argument constructor, so folderId stays
 * -1 and relation "0" when absent, while initFromJsonObject gives folderId 0. isValidForNine
 * delegates to the ahead entry.
 */
package com.velrono.android.basicarc.model.bean;

import android.text.TextUtils;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.streamparser.StreamParserUtil;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import org.json.JSONObject;

/**
 * Couple类型(ahead,behind)
 *
 */
public class EntryCoupleBean extends JsonDataObject {

    public EntryCoupleBean() {
        super();
        folderId = -1;
    }

    public EntryCoupleBean(String jsonStr) throws HttpException {
        super(jsonStr);
    }

    public EntryCoupleBean(JSONObject jsonObject) throws HttpException {
        super(jsonObject);
    }

    /**
     * Fields are matched by name after stepping onto each value; ahead and behind recurse into
     * EntryBean.streamParseEntryBean, and unknown names go to skipNewNameField.
     */
    public static EntryCoupleBean streamParseEntryCoupleBean(JsonParser jsonParser) throws Exception {
        EntryCoupleBean entryCoupleBean = new EntryCoupleBean();
        // Set before the loop so a couple with no relation field still reports "0".
        entryCoupleBean.setRelation("0"); //默认为0
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldname = jsonParser.getCurrentName();
            jsonParser.nextToken();
            if ("id".equals(fieldname)) {
                // getIntValue needs a numeric token; a non-numeric id or fid makes Jackson throw.
                entryCoupleBean.setId(jsonParser.getIntValue());
            } else if ("unique_name".equals(fieldname)) {
                entryCoupleBean.setUniqueName(jsonParser.getText());
            } else if ("ahead".equals(fieldname)) {
                entryCoupleBean.setAhead(EntryBean.streamParseEntryBean(jsonParser));
            } else if ("behind".equals(fieldname)) {
                entryCoupleBean.setBehind(EntryBean.streamParseEntryBean(jsonParser));
            } else if ("fid".equals(fieldname)) {
                entryCoupleBean.setFolderId(jsonParser.getIntValue());
            } else if ("type".equals(fieldname)) {
                entryCoupleBean.setType(jsonParser.getText());
            } else if ("ud".equals(fieldname)) {
                entryCoupleBean.setUd(jsonParser.getText());
            } else if ("relation".equals(fieldname)) {
                String relation = jsonParser.getText();
                // A null or empty relation also maps to "0", so this path never stores an empty
                // relation.
                if(TextUtils.isEmpty(relation)){
                    relation="0";
                }
                entryCoupleBean.setRelation(relation);
            } else {
                StreamParserUtil.skipNewNameField(jsonParser);
            }
        }
        return entryCoupleBean;

    }

    @Override
    public JsonDataObject initFromJsonObject(JSONObject jsonObject) throws HttpException {

        if (jsonObject == null) {
            return null;
        }

        id = jsonObject.optInt("id");

        JSONObject aheadObject = jsonObject.optJSONObject("ahead");
        JSONObject behindObject = jsonObject.optJSONObject("behind");
        // ahead and behind are built only when their values are JSON objects; otherwise they keep
        // their previous values.
        if (aheadObject != null) {
            ahead = new EntryBean(aheadObject);
        }
        if (behindObject != null) {
            behind = new EntryBean(behindObject);
        }
        uniqueName = jsonObject.optString("unique_name");
        // optInt returns 0 for a missing fid, not the -1 set by the no-argument constructor.
        folderId = jsonObject.optInt("fid");
        type = jsonObject.optString("type");
        ud = jsonObject.optString("ud");
        // The "0" fallback covers only a missing key; an empty string is kept as "", unlike the
        // streaming path.
        relation = jsonObject.optString("relation", "0");
        return this;
    }

    public static final String FOLDER_TYPE = "ftfolder"; //文件夹类型

    private int id;
    private EntryBean ahead;
    private EntryBean behind;
    private EntryLayoutBean layout;
    private boolean isClicked;
    private boolean isFliped;
    private String uniqueName;
    /**
     * Set to -1 in the no-argument constructor rather than by a field initializer, which would run
     * after the JsonDataObject constructor returns and reset a folderId assigned during super(...).
     */
    private int folderId;
    private String type;
    private String ud;
    private String relation;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public EntryBean getAhead() {
        return ahead;
    }

    public void setAhead(EntryBean ahead) {
        this.ahead = ahead;
    }

    public EntryBean getBehind() {
        return behind;
    }

    public void setBehind(EntryBean behind) {
        this.behind = behind;
    }

    public EntryLayoutBean getLayout() {
        return layout;
    }

    public void setLayout(EntryLayoutBean mLayout) {
        this.layout = mLayout;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        this.isClicked = clicked;
    }

    public boolean isFliped() {
        return isFliped;
    }

    public void setFliped(boolean isFliped) {
        this.isFliped = isFliped;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public void setUniqueName(String uniqueName) {
        this.uniqueName = uniqueName;
    }

    public int getFolderId() {
        return folderId;
    }

    public void setFolderId(int folderId) {
        this.folderId = folderId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUd() {
        return ud;
    }

    public void setUd(String ud) {
        this.ud = ud;
    }
    
	/**
	 * False when ahead is null; otherwise the answer comes from ahead alone, so behind never
	 * affects it.
	 */
	public boolean isValidForNine() {
		if (ahead == null) {
			return false;
		}

		return ahead.isValidForNine();
	}
    
    /**
     * 位置关系，默认为"0"
     * @return
     */
    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }
}
