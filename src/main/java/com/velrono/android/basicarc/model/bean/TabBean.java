package com.velrono.android.basicarc.model.bean;

import com.google.gson.annotations.SerializedName;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.Utils;
import java.io.Serializable;
import org.json.JSONObject;

/** One tab of the superfan screen. */
public class TabBean extends JsonDataObject implements Cloneable, Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String key;
    @SerializedName("default_icon")
    private String defaultIcon;
    @SerializedName("selected_icon")
    private String selectedIcon;
    @SerializedName("icon_type")
    private String iconType;
    @SerializedName("default_font_color")
    private String defaultFontColor;
    @SerializedName("selected_font_color")
    private String selectedFontColor;
    private boolean selected;
    @SerializedName("show_yyg")
    private boolean showYyg;
    private SuperfanActionBean action;
    private EntryNewsBean news;
    private int iconResId;

    public TabBean() {
        super();
    }

    public TabBean(String jsonString) throws HttpException {
        super(jsonString);
    }

    public TabBean(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public TabBean initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return this;
        }
        id = json.optInt("id");
        name = optString(json, "name");
        key = optString(json, "key");
        defaultIcon = optString(json, "default_icon");
        selectedIcon = optString(json, "selected_icon");
        iconType = optString(json, "icon_type");
        defaultFontColor = optString(json, "default_font_color");
        selectedFontColor = optString(json, "selected_font_color");
        selected = optBool(json, "selected");
        showYyg = optBool(json, "show_yyg");
        if (json.has("action")) {
            action = (json.optJSONObject("action") == null ? null : new SuperfanActionBean(json.optJSONObject("action")));
        }
        if (json.has("news")) {
            news = (json.optJSONObject("news") == null ? null : new EntryNewsBean(json.optJSONObject("news")));
        }
        return this;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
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

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public String getDefaultFontColor() {
        return defaultFontColor;
    }

    public void setDefaultFontColor(String defaultFontColor) {
        this.defaultFontColor = defaultFontColor;
    }

    public String getSelectedFontColor() {
        return selectedFontColor;
    }

    public void setSelectedFontColor(String selectedFontColor) {
        this.selectedFontColor = selectedFontColor;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isShowYyg() {
        return showYyg;
    }

    public void setShowYyg(boolean showYyg) {
        this.showYyg = showYyg;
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

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    /** The key of the limited-time tab. */
    public static final String KEY_LIMITAREA = "limitarea";

    /**
     * Tabs are equal when the server's fields that draw them are: the news (the red point) and the
     * local icon take no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TabBean)) {
            return false;
        }
        TabBean other = (TabBean) o;
        return id == other.id && selected == other.selected && showYyg == other.showYyg
                && Utils.isStringEqual(name, other.name) && Utils.isStringEqual(key, other.key)
                && Utils.isStringEqual(defaultIcon, other.defaultIcon)
                && Utils.isStringEqual(selectedIcon, other.selectedIcon)
                && Utils.isStringEqual(iconType, other.iconType)
                && Utils.isStringEqual(defaultFontColor, other.defaultFontColor)
                && Utils.isStringEqual(selectedFontColor, other.selectedFontColor)
                && (action == null ? other.action == null : action.equals(other.action));
    }

    @Override
    public int hashCode() {
        return 31 * id + (key == null ? 0 : key.hashCode());
    }

    @Override
    public TabBean clone() {
        try {
            return (TabBean) super.clone();
        } catch (CloneNotSupportedException e) {
            return this;
        }
    }
}
