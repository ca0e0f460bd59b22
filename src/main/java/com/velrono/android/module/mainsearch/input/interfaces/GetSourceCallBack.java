package com.velrono.android.module.mainsearch.input.interfaces;

import com.velrono.android.basicarc.model.bean.ConfigCommonSearch;

import java.util.ArrayList;

/**
 * Hands the search input screen's live source tabs and the selected one to its fragments and presenters.
 */
public interface GetSourceCallBack {

    ConfigCommonSearch.SourceElement getCurrentSource();

    ArrayList<ConfigCommonSearch.SourceElement> getSourceElements();
}
