/*
 * Describes one category entry built either from an org.json object or from a Jackson token
 * stream, and supplies its short name as a pager title through `IPagerTitle`. Both parse paths
 * default the type to `TYPE_NATIVE`, but they do it at different points, so their results can
 * differ for the same data. `SuperfanCategoryList` uses the style against `STYLE_ADDITIONAL` to
 * decide which list an entry goes into. Equality compares id, names, icons, type and action, while
 * the hash uses only the id.
 */
package com.velrono.android.basicarc.model.bean;

import android.text.TextUtils;

import com.velrono.android.basicarc.model.IPagerTitle;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.streamparser.StreamParserUtil;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.Serializable;

import org.json.JSONObject;

public class SuperfanCategoryBean extends JsonDataObject implements IPagerTitle, Serializable {
    private static final long serialVersionUID = 1L;
    public static final String TYPE_MAGIC = "magic";

    public static final String TYPE_NATIVE = "native";
    public static final String TYPE_WEB = "web";

    /**
     * Only `initFromJsonObject` uses these key constants; `streamParse` matches literal strings,
     * so a renamed JSON key must be changed in both places.
     */
    private final String ID_KEY = "id";
    private final String NAME_KEY = "name";
    private final String SHORT_NAME_KEY = "shortName";
    private final String DEFAULTICON = "defaultIcon";
    private final String SELECTEDICON = "selectedIcon";
    private final String ADPOS = "adPos";
    private final String STYLE = "style";

    private String name;
    private int id;
    private String shortName;
    private String defaultIcon;
    private String selectedIcon;
    private String adPos;
    private String style;
    public static final String STYLE_ADDITIONAL = "additional";
    private SuperfanActionBean action;
    private String type;

    public SuperfanCategoryBean() {

    }

    public SuperfanCategoryBean(String jsonStr) throws HttpException {
        super(jsonStr);
    }

    public SuperfanCategoryBean(JSONObject jsonObj) throws HttpException {
        super(jsonObj);
    }

    @Override
    public SuperfanCategoryBean initFromJsonObject(JSONObject jsonObject) throws HttpException {
        if (jsonObject == null) {
            return null;
        }
        try {
            // A missing id becomes -1 here, whereas `streamParse` leaves it 0 when the field is
            // absent.
            id = jsonObject.optInt(ID_KEY, -1);
            name = jsonObject.optString(NAME_KEY);
            shortName = jsonObject.optString(SHORT_NAME_KEY);
            defaultIcon = jsonObject.optString(DEFAULTICON);
            selectedIcon = jsonObject.optString(SELECTEDICON);
            adPos = jsonObject.optString(ADPOS);
            style = jsonObject.optString(STYLE);
            type = jsonObject.optString("type");
            // A missing or empty type falls back to `TYPE_NATIVE`.
            if (TextUtils.isEmpty(type)) {
                type = TYPE_NATIVE;
            }
            JSONObject actionObject = jsonObject.optJSONObject("action");
            if (actionObject != null) {
                action = new SuperfanActionBean(actionObject);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new HttpException(HttpException.MSG_DATA_FORMAT_ERROR);
        }
        return this;
    }

    public static final SuperfanCategoryBean streamParse(JsonParser jp) throws Exception {
        SuperfanCategoryBean bean = new SuperfanCategoryBean();
        // The type is preset so that a stream with no "type" field ends up native. A "type" field
        // holding an empty string replaces the preset, so that case stays "" on this path.
        bean.type = TYPE_NATIVE;
        // Expects the parser on the entry's `START_OBJECT`; each pass reads a field name, moves to
        // its value, and stops at the matching `END_OBJECT`.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            if ("id".equals(fieldName)) {
                bean.setId(jp.getIntValue());
            } else if ("name".equals(fieldName)) {
                bean.setName(jp.getText());
            } else if ("shortName".equals(fieldName)) {
                bean.setShortName(jp.getText());
            } else if ("defaultIcon".equals(fieldName)) {
                bean.setDefaultIcon(jp.getText());
            } else if ("selectedIcon".equals(fieldName)) {
                bean.setSelectedIcon(jp.getText());
            } else if ("type".equals(fieldName)) {
                bean.type = jp.getText();
            } else if ("adPos".equals(fieldName)) {
                bean.setAdPos(jp.getText());
            } else if ("style".equals(fieldName)) {
                bean.setStyle(jp.getText());
            } else if ("action".equals(fieldName)) {
                bean.action = SuperfanActionBean.streamParseSuperfanActionBean(jp);
            } else {
                StreamParserUtil.skipNewNameField(jp);
            }
        }
        return bean;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getDefaultIcon() {
        return defaultIcon;
    }

    public void setDefaultIcon(String defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    public String getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(String selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public String getAdPos() {
        return adPos;
    }

    public void setAdPos(String adPos) {
        this.adPos = adPos;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public SuperfanActionBean getAction() {
        return action;
    }

    public void setAction(SuperfanActionBean action) {
        this.action = action;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (!(object instanceof SuperfanCategoryBean)) {
            return false;
        }
        SuperfanCategoryBean bean = (SuperfanCategoryBean) object;
        if (bean == this) return true;
        if (id != bean.id) return false;
        if (!Utils.isStringEqual(name, bean.name)) return false;
        if (!Utils.isStringEqual(shortName, bean.shortName)) return false;
        if (!Utils.isStringEqual(defaultIcon, bean.defaultIcon)) return false;
        if (!Utils.isStringEqual(selectedIcon, bean.selectedIcon)) return false;
        if (!Utils.isStringEqual(type, bean.type)) return false;
        if (action != null) return action.equals(bean.action);
        return bean.action == null;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String getTitle() {
        return getShortName();
    }
}
