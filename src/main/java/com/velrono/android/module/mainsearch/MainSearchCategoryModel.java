/*
 * Supplies the main-search source list. It takes the list from the server search config when that
 * config and its list are present and non-empty, and otherwise parses the bundled
 * default_main_search_source.json asset.
 */
package com.velrono.android.module.mainsearch;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.ConfigCommonSearch;
import com.velrono.android.basicarc.model.bean.ConfigCommonSearch.SourceElement;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.gson.GsonUtils;

import java.util.List;

/**
 * 主搜索类目获取类
 */
public class MainSearchCategoryModel {

    /**
     * 获取主搜类目列表
     */
    public static List<SourceElement> getData() {
        final ConfigCommonSearch search = VelronoApplication.configResource.getGeneral().getConfigSearch();
        if (search == null) {
            // 服务器配置获取失败，获取本地配置
            return getDefaultData();
        }
        final List<SourceElement> sources = search.getSources();
        if (sources == null || sources.size() == 0) {
            // 服务器配置缺失，获取本地配置
            return getDefaultData();
        }
        return sources;
    }

    /**
     * 获取本地主搜类目列表
     */
    private static List<SourceElement> getDefaultData() {
        final String data = Utils.getAssetsString("default_main_search_source.json");
        final ConfigCommonSearch configSearch = GsonUtils.fromJson(data, ConfigCommonSearch.class);
        if (configSearch != null) {
            return configSearch.getSources();
        }

        // Reached when the asset text cannot be parsed into a config, so callers must handle null;
        // a parsed config's source list is returned without any check.
        return null;
    }
}
