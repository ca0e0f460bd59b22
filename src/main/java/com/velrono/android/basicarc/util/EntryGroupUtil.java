/*
 * Loads the entry-group configuration and publishes it into static fields on VelronoApplication.
 * updateCacheEntry reads the cached JSON from internal storage, or the bundled
 * entries_default.json when the cache is missing or empty. It parses the JSON, stores the global
 * map, refreshes QuickEntryDataCenter, and then calls updateCurrentEntry. updateCurrentEntry puts
 * the map into either panoEntryGroup or montanusEntryGroup, clearing the other one. The choice
 * depends on whether the global "tabbars" list has tab entries.
 */
package com.velrono.android.basicarc.util;

import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.FileUtil;
import com.velrono.android.basicarc.datacenter.quickentry.QuickEntryDataCenter;
import com.velrono.android.basicarc.model.bean.EntryGroup;
import com.velrono.android.basicarc.model.bean.EntryList;
import com.velrono.android.basicarc.util.streamparser.EntryGroupStreamParser;
import com.velrono.android.module.main.support.GuideHelper;

public class EntryGroupUtil {

    private static final String ENTRY_GROUP_CACHE_FILENAME = "EntryGroup4.8";

    private EntryGroupUtil() {

    }

    public static synchronized void updateCacheEntry(boolean needCheckGlobalEntry) {
        // Passing false forces a reload. Passing true reloads only when the global map is null or
        // empty. The method is synchronized on the class, so concurrent callers do not parse twice
        // at the same time.
        if (!needCheckGlobalEntry || VelronoApplication.entryGroup == null || VelronoApplication.entryGroup.isEmpty()) {
            String eg = null;
            if (FileUtil.isInternalStorageFileExist(VelronoApplication.instance, ENTRY_GROUP_CACHE_FILENAME)) {
                eg = FileUtil.readStringFromInternalStorage(VelronoApplication.instance, ENTRY_GROUP_CACHE_FILENAME);
            }

            if (TextUtils.isEmpty(eg)) {
                eg = Utils.getJS(VelronoApplication.instance, "entries_default.json");
            }
            EntryGroupStreamParser parserS = new EntryGroupStreamParser();
            EntryGroup entryGroup = parserS.parseEntryGroup(eg);

            // The global map must be assigned before updateCurrentEntry runs, because isPanoMain
            // reads VelronoApplication.entryGroup rather than the group passed in.
            VelronoApplication.entryGroup = entryGroup.getEntryListMap();
            QuickEntryDataCenter.getInstance().updateDataFromCache(entryGroup, false);
            updateCurrentEntry(entryGroup);
        }
    }

    public static boolean isPanoMain() {
        // Throws if VelronoApplication.entryGroup is still null, so it relies on updateCacheEntry
        // having run first.
        EntryList mainTabbars = VelronoApplication.entryGroup.get("tabbars");
        return mainTabbars != null && mainTabbars.getTabEntryList() != null && mainTabbars.getTabEntryList().size() > 0;
    }


    public static void updateCurrentEntry(EntryGroup entryGroup) {
        if (isPanoMain()) {
            VelronoApplication.panoEntryGroup = entryGroup.getEntryListMap();
            VelronoApplication.montanusEntryGroup.clear();
            try {
                // A failed guide download is ignored, so the entry switch still completes.
                GuideHelper.tryToDownloadGuide(VelronoApplication.instance,
                        VelronoApplication.panoEntryGroup.get("montanus"), false);
            } catch (Exception e) {
            }
        } else {
            VelronoApplication.montanusEntryGroup = entryGroup.getEntryListMap();
            VelronoApplication.panoEntryGroup.clear();
        }

    }

}
