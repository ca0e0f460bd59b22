/*
 * Finds the sort tags for one search source by its id. It looks in the remote configuration first
 * and uses the bundled asset JSON only when that configuration or its source list is missing or
 * empty. If the configuration has sources but none matches the id, it returns null without trying
 * the asset.
 */
package com.velrono.android.module.coupon.search;

import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.ConfigCommonSearch;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.gson.GsonUtils;

import java.util.List;

public class CouponSearchSortModel {

    /**
     * 获取数据
     *
     * @param sourceId 主搜索id
     */
    public static List<ConfigCommonSearch.TagsElement> getData(String sourceId) {
        // An empty or null id returns null before any lookup.
        if (TextUtils.isEmpty(sourceId)) {
            return null;
        }
        ConfigCommonSearch configCommonSearch = VelronoApplication.configResource.getGeneral().getConfigSearch();
        if (configCommonSearch == null) {
            return getDefaultData(sourceId);
        }
        List<ConfigCommonSearch.SourceElement> sourceElements = configCommonSearch.getSources();
        if (sourceElements == null || sourceElements.size() == 0) {
            return getDefaultData(sourceId);
        } else {
            List<ConfigCommonSearch.TagsElement> tagsElements = null;
            // Null entries are skipped and the first source whose id equals sourceId wins; its tag
            // list may itself be null.
            for (ConfigCommonSearch.SourceElement sourceEle : sourceElements) {
                if (sourceEle == null) {
                    continue;
                }
                if (sourceId.equals(sourceEle.getId())) {
                    tagsElements = sourceEle.getTags();
                    break;
                }
            }
            return tagsElements;
        }
    }

    /**
     * Reads the same asset file that CouponSearchCategoryModel uses and applies the same
     * first-match rule; it returns null when parsing fails, the file has no sources, or no id
     * matches.
     */
    private static List<ConfigCommonSearch.TagsElement> getDefaultData(String sourceId) {
        String jsonString = Utils.getAssetsString("default_main_search_source.json");
        ConfigCommonSearch mainSearch = GsonUtils.fromJson(jsonString, ConfigCommonSearch.class);
        if (mainSearch != null) {
            List<ConfigCommonSearch.SourceElement> sourceElements = mainSearch.getSources();
            if (sourceElements != null) {
                List<ConfigCommonSearch.TagsElement> tagsElements = null;
                for (ConfigCommonSearch.SourceElement sourceEle : sourceElements) {
                    if (sourceEle == null) {
                        continue;
                    }
                    if (sourceId.equals(sourceEle.getId())) {
                        tagsElements = sourceEle.getTags();
                        break;
                    }
                }
                return tagsElements;
            }
            return null;
        }
        return null;
    }
}
