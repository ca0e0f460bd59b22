package com.velrono.android.basicarc.interfaces;

import com.velrono.android.basicarc.model.bean.ConfigTaobaoSearch;

/**
 * Told which mall was picked in the shop list.
 */
public interface ShopListSelectedListener {

    void handleSelectedItem(ConfigTaobaoSearch.MallSearchBean item);
}
