package com.velrono.browsercore;

import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;

/**
 * A copy of a CompactWebView's history.
 */
public class CompactWebBackForwardList {

    private final WebBackForwardList mList;

    public CompactWebBackForwardList(WebBackForwardList list) {
        mList = list;
    }

    public int getSize() {
        return mList == null ? 0 : mList.getSize();
    }

    public int getCurrentIndex() {
        return mList == null ? -1 : mList.getCurrentIndex();
    }

    public String getItemUrl(int index) {
        if (mList == null) {
            return null;
        }
        WebHistoryItem item = mList.getItemAtIndex(index);
        return item == null ? null : item.getUrl();
    }

    public String getCurrentItemUrl() {
        return getItemUrl(getCurrentIndex());
    }
}
