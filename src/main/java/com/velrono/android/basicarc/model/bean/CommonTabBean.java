package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

/** A tab of a pager indicator, made from a TabEntry (main screens) or a TabBean (superfan); groupIndentity tells which. */
public class CommonTabBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String key;
    private String defaultIcon;
    private String selectedIcon;
    private String iconType;
    private int iconResId;
    private int normalDefaultId;
    private int selectedDefaultId;
    private String defaultFontColor;
    private String selectedFontColor;
    private boolean selected;
    private SuperfanActionBean action;
    private EntryNewsBean news;
    private String groupIndentity;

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

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getNormalDefaultId() {
        return normalDefaultId;
    }

    public void setNormalDefaultId(int normalDefaultId) {
        this.normalDefaultId = normalDefaultId;
    }

    public int getSelectedDefaultId() {
        return selectedDefaultId;
    }

    public void setSelectedDefaultId(int selectedDefaultId) {
        this.selectedDefaultId = selectedDefaultId;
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

    public String getGroupIndentity() {
        return groupIndentity;
    }

    public void setGroupIndentity(String groupIndentity) {
        this.groupIndentity = groupIndentity;
    }

    /** icon_type of a tab that shows only its picture. */
    public static final String ICON_TYPE_ACT = "1";
    /** icon_type of a tab that shows its picture with its title. */
    public static final String ICON_TYPE_ACT_WITH_TITLE = "2";

    public boolean isActTab() {
        return ICON_TYPE_ACT.equals(iconType);
    }

    public boolean isActTabWithTitle() {
        return ICON_TYPE_ACT_WITH_TITLE.equals(iconType);
    }
}
