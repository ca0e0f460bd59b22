package com.velrono.android.module.mainsearch.result.bean;

import java.util.List;

/**
 * Row of suggested tag words inserted among the main search results.
 */
public class MainSearchAssociationBean implements MainSearchResultItemEntity {

    public List<String> tagList = null;

    @Override
    public int getItemType() {
        return ITEM_TYPE_TAG;
    }
}
