package com.velrono.android.module.mainsearch.result.ui;

import com.velrono.android.basicarc.model.bean.SuperfanActionBean;

/**
 * Clicks on the non-product rows of the main search result list.
 */
public interface OnMainSearchResultClickListener {

    void onRecommendTagClick(String keyword);

    void onHeaderClick(SuperfanActionBean action);
}
