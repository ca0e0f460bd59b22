package com.velrono.android.basicarc.interfaces;

import com.velrono.android.basicarc.model.bean.EntryList;

/**
 * A screen that can open the quick entry folder.
 */
public interface FolderCallback {

    void openFolder(EntryList defaultEntryList, int defaultIndex, String userData,
                    int[] iconLocInScreen, String entryFrom);
}
