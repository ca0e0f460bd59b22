/*
 * Builds the category page model from one JSON object, filling the cats, filter, pos, tabs and
 * attributes arrays through the bean constructors. A list or array is created only when its JSON
 * array exists and is non-empty, so absent or empty arrays leave the field null. Every category
 * goes into `additionalCats`, while `cats` skips those whose style is "additional". `getFilter`
 * falls back to `cats` when no filter entries exist.
 */
package com.velrono.android.basicarc.model.bean;

import android.text.TextUtils;

import com.velrono.android.basicarc.network.http.HttpException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SuperfanCategoryList extends JsonDataObject implements Serializable {
    private static final long serialVersionUID = 2133718535370968243L;

    private List<SuperfanCategoryBean> filter;
    private List<SuperfanCategoryBean> cats;
    private List<SuperfanCategoryBean> additionalCats;
    private List<TabBean> tabs;
    private List<AttributeBean> attributes;
    private int[] pos;


    public SuperfanCategoryList() {

    }

    public SuperfanCategoryList(String jsonStr) throws HttpException {
        super(jsonStr);
    }

    public SuperfanCategoryList(JSONObject jsonObj) throws HttpException {
        super(jsonObj);
    }

    @Override
    public SuperfanCategoryList initFromJsonObject(JSONObject jsonObject) throws HttpException {
        if (jsonObject == null) {
            return null;
        }

        // Each entry is added to `additionalCats`, and to `cats` only when its style is empty or
        // not "additional" (ignoring case). For styles "", "additional" and "ADDITIONAL",
        // `additionalCats` gets 3 entries and `cats` gets 1.
        JSONArray catsArray = jsonObject.optJSONArray("cats");
        if (catsArray != null && catsArray.length() > 0) {
            cats = new ArrayList<>();
            additionalCats = new ArrayList<>();
            for (int i = 0; i < catsArray.length(); i++) {
                SuperfanCategoryBean bean = new SuperfanCategoryBean(catsArray.optJSONObject(i));
                additionalCats.add(bean);
                String style = bean.getStyle();
                if (TextUtils.isEmpty(style) || !style.equalsIgnoreCase(SuperfanCategoryBean.STYLE_ADDITIONAL)) {
                    cats.add(bean);
                }
            }
        }

        JSONArray filterArray = jsonObject.optJSONArray("filter");
        if (filterArray != null && filterArray.length() > 0) {
            filter = new ArrayList<>();
            for (int i = 0; i < filterArray.length(); i++) {
                filter.add(new SuperfanCategoryBean(filterArray.optJSONObject(i)));
            }
        }

        // `optInt` turns a non-numeric element into 0, so the array keeps one slot per JSON
        // element.
        JSONArray posArray = jsonObject.optJSONArray("pos");
        if (posArray != null && posArray.length() > 0) {
            pos = new int[posArray.length()];
            for (int i = 0; i < posArray.length(); i++) {
                pos[i] = posArray.optInt(i);
            }
        }

        JSONArray tabsArray = jsonObject.optJSONArray("tabs");
        if(tabsArray != null && tabsArray.length() > 0){
            tabs = new ArrayList<>();
            for(int i=0;i<tabsArray.length();i++){
                tabs.add(new TabBean(tabsArray.optJSONObject(i)));
            }
        }

        JSONArray attributesArray = jsonObject.optJSONArray("attributes");
        if(attributesArray != null && attributesArray.length() > 0){
            attributes = new ArrayList<>();
            for(int i=0;i<attributesArray.length();i++){
                attributes.add(new AttributeBean(attributesArray.optJSONObject(i)));
            }
        }


        return this;
    }

    /**
     * Returns the filter list when it has entries and otherwise the cats list, which can itself be
     * null when "cats" was absent or empty.
     */
    public List<SuperfanCategoryBean> getFilter() {
        if (filter != null && filter.size() != 0) {
            return filter;
        }
        return cats;
    }

    public void setFilter(List<SuperfanCategoryBean> filter) {
        this.filter = filter;
    }

    public List<SuperfanCategoryBean> getCats() {
        return cats;
    }

    public void setCats(List<SuperfanCategoryBean> cats) {
        this.cats = cats;
    }

    public List<SuperfanCategoryBean> getAdditionalCats() {
        return additionalCats;
    }

    public void setAdditionalCats(List<SuperfanCategoryBean> additionalCats) {
        this.additionalCats = additionalCats;
    }

    public int[] getPos() {
        return pos;
    }

    public void setPos(int[] pos) {
        this.pos = pos;
    }

    public List<TabBean> getTabs() {
        return tabs;
    }

    public void setTabs(List<TabBean> tabs) {
        this.tabs = tabs;
    }

    public List<AttributeBean> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<AttributeBean> attributes) {
        this.attributes = attributes;
    }
}
