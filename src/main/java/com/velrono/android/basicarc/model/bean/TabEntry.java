/*
 * Models one tab entry: an id and name, default and selected icon URLs, two font colors, an action
 * whose link serves as the entry's URL, an optional news bean, an icon type and a selected flag.
 * initFromJsonObject fills it from an org.json object, and streamParseEntry fills a fresh instance
 * from a Jackson token stream through the setters. A missing or empty color ends up as #000000 for
 * the default state and #43b149 for the selected state, through the optString fallbacks, the
 * setters or the getters. equals and hashCode rest only on the id and the action link.
 */
package com.velrono.android.basicarc.model.bean;

import android.text.TextUtils;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.streamparser.StreamParserUtil;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.Serializable;

import org.json.JSONObject;

public class TabEntry extends JsonDataObject implements Serializable{
    private static final long serialVersionUID = 3200157205395429798L;
    private String defaultIcon;
    private String selectedIcon;
    private String defaultFontColor;
    private String selectedFontColor;
    /**
     * Source of getURL, so replacing the action changes how equals and hashCode treat this entry.
     */
    private SuperfanActionBean action;
    private EntryNewsBean news;
    private String iconType;
    private int id;
    private String name; //name
    private boolean selected;
    /**
     * Neither parser reads this; only setCanTransferFragment changes it.
     */
    private boolean canTransferFragment = false;
    /**
     * Starts at -2 and is changed only by setDefaultNorResId; neither parser touches it.
     */
    private int defaultNorResId = -2;
    /**
     * Starts at -2 and is changed only by setDefaultSelResId; neither parser touches it.
     */
    private int defaultSelResId = -2;
    
    /**
     * 创建一个空对象
     */
    public TabEntry() {
    }

    /**
     * 将json转换成对象
     * @param jsonString
     * @throws HttpException 
     */
    public TabEntry(String jsonString) throws HttpException {
        super(jsonString);
    }

    /**
     * 将json转换成对象
     * @param jsonObject
     * @throws HttpException 
     */
    public TabEntry(JSONObject jsonObject) throws HttpException {
        super(jsonObject);
    }

    @Override
    public TabEntry initFromJsonObject(JSONObject jsonObject)
            throws HttpException {
        // A null object yields null rather than this, so callers chaining on the result must check
        // it.
        if(jsonObject == null) {
            return null;
        }
        // Missing keys fall back to defaults: optInt gives 0 and optString gives an empty string,
        // so an entry without an id has id 0.
        id = jsonObject.optInt("id");
        name = jsonObject.optString("name");
        // Icons arrive as nested objects and only the URL pulled out by ImageBean is kept; a
        // missing object leaves the field as it was.
        JSONObject iconObj = jsonObject.optJSONObject("default_icon");
        if(iconObj != null) {
            ImageBean image = new ImageBean(iconObj);
            defaultIcon = image.getUrl();
        }
        iconObj = jsonObject.optJSONObject("selected_icon");
        if(iconObj != null) {
            ImageBean image = new ImageBean(iconObj);
            selectedIcon = image.getUrl();
        }
        // The two-argument optString returns the fallback only when the key is missing; an empty
        // value present in the JSON is stored as is and replaced later by the getter.
        defaultFontColor = jsonObject.optString("default_font_color", "#000000");
        selectedFontColor = jsonObject.optString("selected_font_color", "#43b149");
        JSONObject actionObj = jsonObject.optJSONObject("action");
        if(actionObj != null) {
            action = new SuperfanActionBean(actionObj);
        }
        iconType = jsonObject.optString("icon_type");
        selected = jsonObject.optBoolean("selected");
        JSONObject newsObj = jsonObject.optJSONObject("news");
        if(newsObj != null) {
            news = new EntryNewsBean(newsObj);
        }
        return this;
    }
    
    /**
     * Expects the parser on the START_OBJECT of the entry: each turn advances to a field name,
     * reads it, then steps once more onto the value before dispatching. It returns once this
     * entry's END_OBJECT is reached, leaving the parser on that token.
     */
    public static TabEntry streamParseEntry(JsonParser parser) throws Exception {
        TabEntry TabEntryObj = new TabEntry();
        while(parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if("id".equals(fieldName)) {
                TabEntryObj.setId(Utils.getIntegerByStreamParser(parser));
            } else if("name".equals(fieldName)) {
                TabEntryObj.setName(parser.getText());
            } else if("default_icon".equals(fieldName)) {
                parseIconURL(parser, TabEntryObj, false);
            } else if("selected_icon".equals(fieldName)) {
                parseIconURL(parser, TabEntryObj, true);
            } else if("default_font_color".equals(fieldName)) {
                // Going through the setter turns an empty color into the default color at once.
                TabEntryObj.setDefaultFontColor(parser.getText());
            } else if("selected_font_color".equals(fieldName)) {
                TabEntryObj.setSelectedFontColor(parser.getText());
            } else if("action".equals(fieldName)) {
                // The nested parser receives the parser on the value's first token and must leave
                // it on the nested END_OBJECT so this loop resumes at the entry's next field.
                TabEntryObj.setAction(SuperfanActionBean.streamParseSuperfanActionBean(parser));
            } else if("news".equals(fieldName)) {
                TabEntryObj.setNews(EntryNewsBean.streamParseEntryNewsBean(parser));
            } else if("icon_type".equals(fieldName)) {
                TabEntryObj.setIconType(parser.getText());
            } else if("selected".equals(fieldName)) {
                TabEntryObj.setSelected(parser.getBooleanValue());
            } else{
                // Any other key is passed to skipNewNameField with the parser on its value.
                StreamParserUtil.skipNewNameField(parser);
            }
        }
        return TabEntryObj;
    }
    
    /**
     * Reads one icon object with the same token pattern; bselected chooses whether its url lands
     * in selectedIcon (true) or defaultIcon (false).
     */
    private static void parseIconURL(JsonParser parser, TabEntry TabEntryObj, boolean bselected) throws Exception{
        while(parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if("url".equals(fieldName)) {
                if(!bselected){
                    TabEntryObj.setDefaultIcon(parser.getText());
                }else{
                    TabEntryObj.setSelectedIcon(parser.getText());
                }
            } else{
                StreamParserUtil.skipNewNameField(parser);
            }
        }
    }
    /**
     * @return the action
     */
    public SuperfanActionBean getAction() {
        return action;
    }

    /**
     * @param action the action to set
     */
    public void setAction(SuperfanActionBean action) {
        this.action = action;
    }

    /**
     * @return the news
     */
    public EntryNewsBean getNews() {
        return news;
    }

    /**
     * @param news the news to set
     */
    public void setNews(EntryNewsBean news) {
        this.news = news;
    }

    /**
     * @return the defaultIcon
     */
    public String getDefaultIcon() {
        return defaultIcon;
    }

    /**
     * @param defaultIcon the defaultIcon to set
     */
    public void setDefaultIcon(String defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    /**
     * @return the selectedIcon
     */
    public String getSelectedIcon() {
        return selectedIcon;
    }

    /**
     * @param selectedIcon the selectedIcon to set
     */
    public void setSelectedIcon(String selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    /**
     * @return the defaultFontColor
     */
    public String getDefaultFontColor() {
        // Covers entries built with the no-argument constructor or given an empty color, so this
        // getter always returns a non-empty string.
        if(TextUtils.isEmpty(defaultFontColor)){
            return "#000000";
        }
        return defaultFontColor;
    }

    /**
     * @param defaultFontColor the defaultFontColor to set
     */
    public void setDefaultFontColor(String defaultFontColor) {
        if(!TextUtils.isEmpty(defaultFontColor)){
            this.defaultFontColor = defaultFontColor;
        }else {
            this.defaultFontColor = "#000000";
        }
    }

    /**
     * @return the selectedFontColor
     */
    public String getSelectedFontColor() {
        if(TextUtils.isEmpty(selectedFontColor)){
            return "#43b149";
        }
        return selectedFontColor;
    }

    /**
     * @param selectedFontColor the selectedFontColor to set
     */
    public void setSelectedFontColor(String selectedFontColor) {
        if(!TextUtils.isEmpty(selectedFontColor)){
            this.selectedFontColor = selectedFontColor;
        }else{
            this.selectedFontColor = "#43b149";
        }
    }

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    /**
     * @return the selected
     */
    public boolean getSelected() {
        return selected;
    }

    /**
     * @param selected the selected to set
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    
    /**
     * Returns null when no action is set; equals and hashCode depend on this value.
     */
    public String getURL(){
        return action != null ? action.getLink() : null;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(int id) {
        this.id = id;
    }

    public boolean isCanTransferFragment() {
        return canTransferFragment;
    }

    public void setCanTransferFragment(boolean canTransferFragment) {
        this.canTransferFragment = canTransferFragment;
    }

    public int getDefaultNorResId() {
        return defaultNorResId;
    }

    public void setDefaultNorResId(int defaultNorResId) {
        this.defaultNorResId = defaultNorResId;
    }

    public int getDefaultSelResId() {
        return defaultSelResId;
    }

    public void setDefaultSelResId(int defaultSelResId) {
        this.defaultSelResId = defaultSelResId;
    }

    /**
     * Entries match on id and URL. A null URL and an empty URL count as the same.
     */
    @Override
    public boolean equals(Object o) {

        // instanceof also rejects null, so no separate null check is needed.
        if (!(o instanceof TabEntry)) return false;
        TabEntry other = (TabEntry) o;
        if(other.id != this.id) return false;
        // Example: two entries with id 3 and links null and "" are equal, while links "a" and null
        // are not.
        return TextUtils.isEmpty(other.getURL()) ? TextUtils.isEmpty(this.getURL()) : other.getURL().equals(this.getURL());
    }

    @Override
    public int hashCode() {
        // Example: id 5 with no action gives 36. An empty link adds "".hashCode(), which is 0, so
        // null and empty links hash alike, matching equals.
        int result = id + 31;
        if(getURL() != null){
            result = result + getURL().hashCode();
        }
        return result;
    }
}
