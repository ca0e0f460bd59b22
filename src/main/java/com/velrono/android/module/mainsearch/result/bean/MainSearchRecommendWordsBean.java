package com.velrono.android.module.mainsearch.result.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Recommended search words row of a result page ("rec_tags" of the reply).
 */
public class MainSearchRecommendWordsBean implements MainSearchResultItemEntity, Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    @Override
    public int getItemType() {
        return ITEM_TYPE_REC;
    }
}
