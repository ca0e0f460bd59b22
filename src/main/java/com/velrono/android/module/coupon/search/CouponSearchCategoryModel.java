/*
 * Supplies the list of search sources for coupon search, taken from the app's remote configuration
 * when present and otherwise from a bundled asset JSON file.
 */
package com.velrono.android.module.coupon.search;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.ConfigCommonSearch;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.gson.GsonUtils;

import java.util.List;

public class CouponSearchCategoryModel {

    /**
     * Configuration wins only when it has at least one source; a null or empty list falls back to
     * the asset. The result can still be null if the asset does not parse.
     */
    public static List<ConfigCommonSearch.SourceElement> getData() {
        ConfigCommonSearch configCommonSearch = VelronoApplication.configResource.getGeneral().getConfigSearch();
        if (configCommonSearch == null) {
            return getDefaultData();
        }
        List<ConfigCommonSearch.SourceElement> sourceDatas = configCommonSearch.getSources();
        if (sourceDatas == null || sourceDatas.size() == 0) {
            return getDefaultData();
        } else {
            return sourceDatas;
        }
    }

    /**
     * The asset is read and parsed again on each call; no result is cached.
     */
    private static List<ConfigCommonSearch.SourceElement> getDefaultData() {
        String jsonString = Utils.getAssetsString("default_main_search_source.json");
        ConfigCommonSearch mainSearch = GsonUtils.fromJson(jsonString, ConfigCommonSearch.class);
        if (mainSearch != null) {
            return mainSearch.getSources();
        }
        return null;
    }
}
