/*
 * Looks up the sort tags of one main-search source by id. It reads them from the server search
 * config when that config's source list is present and non-empty, and from the bundled default
 * asset otherwise.
 */
package com.velrono.android.module.mainsearch;

import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.ConfigCommonSearch;
import com.velrono.android.basicarc.model.bean.ConfigCommonSearch.SourceElement;
import com.velrono.android.basicarc.model.bean.ConfigCommonSearch.TagsElement;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.gson.GsonUtils;

import java.util.List;

/**
 * 主搜索排序类目获取类
 */
public class MainSearchSortModel {

    /**
     * 获取指定主搜类目的排序列表
     */
    public static List<TagsElement> getData(String sourceid) {

        // A null or empty id returns null before any config is read.
        if (TextUtils.isEmpty(sourceid)) {

            return null;
        }

        final ConfigCommonSearch search = VelronoApplication.configResource.getGeneral().getConfigSearch();
        if (search == null) {

            // 服务器配置获取失败，获取本地配置
            return getDefaultData(sourceid);
        }
        final List<SourceElement> sources = search.getSources();
        if (sources == null || sources.size() == 0) {

            // 服务器配置缺失，获取本地配置
            return getDefaultData(sourceid);
        }

        // The first non-null element whose id equals sourceid wins. If no element matches, null is
        // returned without consulting the local asset, which is read only when the server config
        // or its list is missing.
        for (SourceElement element : sources) {

            if (element != null && sourceid.equals(element.getId())) {

                return element.getTags();
            }
        }

        return null;
    }

    /**
     * 获取本地主搜排序类目列表
     */
    private static List<TagsElement> getDefaultData(String sourceid) {

        final String data = Utils.getAssetsString("default_main_search_source.json");
        // Unparseable asset text, a missing source list in the asset, or no matching id there also
        // ends in null.
        final ConfigCommonSearch configSearch = GsonUtils.fromJson(data, ConfigCommonSearch.class);
        if (configSearch != null) {

            List<SourceElement> sources = configSearch.getSources();
            if (sources != null) {

                for (SourceElement element : sources) {

                    if (element != null && sourceid.equals(element.getId())) {

                        return element.getTags();
                    }
                }
            }

        }

        return null;
    }
}
