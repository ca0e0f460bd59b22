/*
 * Static helpers that read two switch values from the application config to pick page styles, and
 * that save or load the search hot-word JSON in FileCache under one fixed file name.
 */
package com.velrono.android.module.nine;

import android.content.Context;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.FileCache;
import com.velrono.android.basicarc.model.bean.SearchHotWordsBean;
import com.velrono.android.basicarc.util.gson.GsonUtils;

public class NineUtils {

    /**
     * 查看99是否使用新的 首页 样式
     * @return true:使用新样式
     */
    public static boolean isNewStyle() {
        // Only the value 2 selects the new home style; any other value keeps the old one.
        return VelronoApplication.configResource.getSwitchs().getNineindex() == 2;
    }

    /**
     * 是否使用新的标题栏
     */
    public static boolean isNewTitleBarStyle() {
        return VelronoApplication.configResource.getSwitchs().getNinesearch() == 2;
    }

    /**
     * Writes to the same key that readHotWordFile reads, so a save replaces the previous entry.
     */
    public static void saveHotWordFile(Context context, String json) {
        FileCache fileCache = FileCache.get(context);
        fileCache.put("SearchHotWordsBeanList.txt", json);
    }

    public static SearchHotWordsBean readHotWordFile(Context context) {
        FileCache fileCache = FileCache.get(context);
        String  json = fileCache.getAsString("SearchHotWordsBeanList.txt");
        return GsonUtils.fromJson(json, SearchHotWordsBean.class);
    }

}
