package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;
import java.util.List;

/** A suggested search of the search box: the text shown, the word searched and the sources it applies to. */
public class SearchRecommendBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String placeholder;
    private String searchWord;
    private List<String> sourceIdList;

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public String getSearchWord() {
        return searchWord;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    public List<String> getSourceIdList() {
        return sourceIdList;
    }

    public void setSourceIdList(List<String> sourceIdList) {
        this.sourceIdList = sourceIdList;
    }
}
