package com.velrono.android.module.superfan.search.input.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Keyword suggestions of the superfan search.
 */
public class SFSearchAssociationBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> words;

    public List<String> getWords() {
        return words;
    }

    public void setWords(List<String> words) {
        this.words = words;
    }
}
